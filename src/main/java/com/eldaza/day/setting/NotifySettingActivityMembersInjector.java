/*
 * Injects a NotifySettingActivity's repository and gson fields from two providers held since
 * construction. create is only a static shortcut for the constructor. injectMembers does the work,
 * calling each provider's get once per call.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotifySettingActivityMembersInjector implements MembersInjector<NotifySettingActivity> {
  private final Provider<DiaryRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public NotifySettingActivityMembersInjector(Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NotifySettingActivity> create(
      Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    return new NotifySettingActivityMembersInjector(repositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(NotifySettingActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository is assigned before gson, so if the repository provider throws, the activity's
    // gson field stays as it was.
    instance.repository = this.repositoryProvider.get();
    instance.gson = this.gsonProvider.get();
  }
}
