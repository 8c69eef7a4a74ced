/*
 * Dagger factory that builds a new DiaryStore on every get(), taking its DaoSession from the
 * provider at that moment; create wraps a provider into this factory.
 */
package com.eldaza.day.data.local;

public final class DiaryStoreFactory implements dagger.internal.Factory<DiaryStore> {
    private final javax.inject.Provider<DaoSession> provider;

    public DiaryStoreFactory(javax.inject.Provider<DaoSession> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public DiaryStore get() {
        return new DiaryStore(provider.get());
  }

  public static dagger.internal.Factory<DiaryStore> create(javax.inject.Provider<DaoSession> provider) {
        return new DiaryStoreFactory(provider);
  }
}
