/*
 * Fills the repository and gson fields of a RecordActivity from two supplier objects given at
 * construction. create only wraps the constructor; each call of a asks both suppliers for a value
 * via b() and assigns it.
 */
package com.eldaza.day.record;

import com.google.a.f_2;

public final class RecordActivityMembersInjector implements b.a_2<RecordActivity> {
    private final javax.a.a_2<com.eldaza.day.data.DiaryRepository> dataProvider;
    private final javax.a.a_2<f_2> gsonProvider;

    public RecordActivityMembersInjector(javax.a.a_2<com.eldaza.day.data.DiaryRepository> dataProvider, javax.a.a_2<f_2> gsonProvider) {
        // Assertions run only when enabled; otherwise a null supplier is stored and a() then
        // throws NullPointerException.
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static b.a_2<RecordActivity> create(javax.a.a_2<com.eldaza.day.data.DiaryRepository> dataProvider, javax.a.a_2<f_2> gsonProvider) {
        return new RecordActivityMembersInjector(dataProvider, gsonProvider);
    }

    @Override
    public void a(RecordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = dataProvider.b();
        instance.gson = gsonProvider.b();
    }
}
