/*
 * Wires a SettingActivity's dataManager and gson fields from a DiaryRepository provider and a Gson
 * provider. Construction only records the providers, and injectMembers checks the activity for
 * null before assigning one value from each.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<DiaryRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public SettingActivityMembersInjector(Provider<DiaryRepository>
      repositoryProvider, Provider<Gson> gsonProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails on the first injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    return new SettingActivityMembersInjector(repositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = this.repositoryProvider.get();
    instance.gson = this.gsonProvider.get();
  }
}
