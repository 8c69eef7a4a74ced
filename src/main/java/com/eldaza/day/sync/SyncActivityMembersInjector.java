/*
 * Injects SyncActivity's fields from two providers held in fields. Instances come from create, and
 * a() must run on a non-null activity before those fields are read.
 */
package com.eldaza.day.sync;

import com.eldaza.day.data.DiaryRepository;
import com.google.a.f_2;

public final class SyncActivityMembersInjector implements b.a_2<SyncActivity> {
  private final javax.a.a_2<DiaryRepository> dataManagerProvider;
  private final javax.a.a_2<f_2> gsonProvider;

  public SyncActivityMembersInjector(javax.a.a_2<DiaryRepository> dataManagerProvider, javax.a.a_2<f_2> gsonProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static b.a_2<SyncActivity> create(javax.a.a_2<DiaryRepository> dataManagerProvider, javax.a.a_2<f_2> gsonProvider) {
    return new SyncActivityMembersInjector(dataManagerProvider, gsonProvider);
  }

  @Override
  public void a(SyncActivity instance) {
    // A null activity is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.diaryRepo = dataManagerProvider.b();
    // The provider stored as gsonProvider is the one that fills driveService.
    instance.driveService = gsonProvider.b();
  }
}
