/*
 * Fills the diaryManager and gson fields of a DetailActivity from two providers. The providers are
 * stored at construction, and each injectMembers call queries each of them once, so every
 * injection gets whatever instance its provider returns at that moment.
 */
package com.eldaza.day.detail;

import com.eldaza.day.data.DiaryRepository;
import com.google.a.f_2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailActivityMembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<DiaryRepository> diaryManagerProvider;
  private final Provider<f_2> gsonProvider;

  public DetailActivityMembersInjector(
      Provider<DiaryRepository> diaryManagerProvider,
      Provider<f_2> gsonProvider) {    assert diaryManagerProvider != null;
    // These asserts run only when the JVM enables assertions; otherwise null providers are stored
    // unchecked.
    this.diaryManagerProvider = diaryManagerProvider;    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  }

  public static MembersInjector<DetailActivity> create(
  Provider<DiaryRepository> diaryManagerProvider, 
  Provider<f_2> gsonProvider) {      return new DetailActivityMembersInjector(diaryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    // A null instance fails here, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.diaryManager = diaryManagerProvider.get();
    instance.gson = gsonProvider.get();  }

}
