/*
 * Sets an OtherSettingActivity's repository and gson fields from a DiaryRepository provider and a
 * Gson provider. The constructor keeps both providers, and each injectMembers call fetches one
 * value from each provider and assigns it.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OtherSettingActivityMembersInjector implements MembersInjector<OtherSettingActivity> {
  private final Provider<DiaryRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public OtherSettingActivityMembersInjector(Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    // These are assertion-only checks. With assertions disabled, a null provider is accepted here
    // and only fails when injectMembers calls get on it.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OtherSettingActivity> create(
      Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    return new OtherSettingActivityMembersInjector(repositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(OtherSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = this.repositoryProvider.get();
    instance.gson = this.gsonProvider.get();
  }
}
