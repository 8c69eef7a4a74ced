/*
 * Hands each YearPageActivity its diary repository: create wraps a provider in a new injector, and
 * every injectMembers call fetches a fresh value from that provider into the activity's
 * dataManager field.
 */
package com.eldaza.day.user;

import com.eldaza.day.data.DiaryRepository;

public final class YearPageActivityInjector implements dagger.MembersInjector<YearPageActivity> {
  private final javax.inject.Provider<DiaryRepository> dataManagerProvider;

  public YearPageActivityInjector(javax.inject.Provider<DiaryRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<YearPageActivity> create(javax.inject.Provider<DiaryRepository> dataManagerProvider) {
    return new YearPageActivityInjector(dataManagerProvider);
  }

  @Override public void injectMembers(YearPageActivity instance) {
    // A null activity fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
