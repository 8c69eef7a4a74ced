/*
 * Sets the gson and data fields of a LoginActivity from two Dagger providers: create or the
 * constructor keeps the providers, and each injectMembers call asks each provider once and writes
 * the result directly into the activity's fields, so the activity must already exist when
 * injected.
 */
package com.eldaza.day.login;

import com.eldaza.day.data.DiaryRepository;
import com.google.a.f_2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<f_2> gsonProvider;
  private final Provider<DiaryRepository> dataProvider;

  public LoginActivity_MembersInjector(
      Provider<f_2> gsonProvider, Provider<DiaryRepository> dataProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored and fails
    // later inside injectMembers.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<f_2> gsonProvider, Provider<DiaryRepository> dataProvider) {
    return new LoginActivity_MembersInjector(gsonProvider, dataProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.data = dataProvider.get();
  }
}
