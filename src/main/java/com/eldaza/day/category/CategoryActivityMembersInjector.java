/*
 * Sets a CategoryActivity's dataManager and gson fields from two Dagger providers: create builds
 * the injector, and injectMembers asks each provider once per call.
 */
package com.eldaza.day.category;

import com.eldaza.day.data.DiaryRepository;
import com.google.a.f_2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryActivityMembersInjector
    implements MembersInjector<CategoryActivity> {
  private final Provider<DiaryRepository> dataManagerProvider;

  private final Provider<f_2> gsonProvider;

  public CategoryActivityMembersInjector(Provider<DiaryRepository> dataManagerProvider,
      Provider<f_2> gsonProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<DiaryRepository> dataManagerProvider, Provider<f_2> gsonProvider) {
    return new CategoryActivityMembersInjector(dataManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    // A null activity is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
