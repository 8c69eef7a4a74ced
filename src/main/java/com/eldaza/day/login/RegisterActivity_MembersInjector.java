/*
 * Does the same for RegisterActivity: the two providers kept here are queried on every
 * injectMembers call and their values go straight into the activity's gson and data fields, so
 * injecting again may swap in new instances if the providers return fresh ones.
 */
package com.eldaza.day.login;

import com.eldaza.day.data.DiaryRepository;
import com.google.a.f_2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<f_2> gsonProvider;
  private final Provider<DiaryRepository> dataProvider;

  public RegisterActivity_MembersInjector(
      Provider<f_2> gsonProvider, Provider<DiaryRepository> dataProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<f_2> gsonProvider, Provider<DiaryRepository> dataProvider) {
    return new RegisterActivity_MembersInjector(gsonProvider, dataProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Rejects null with an explicit message before any provider is consulted, so no provider work
    // happens for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.data = dataProvider.get();
  }
}
