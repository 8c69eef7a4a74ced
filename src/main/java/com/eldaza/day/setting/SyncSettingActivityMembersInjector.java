/*
 * Dagger injector for SyncSettingActivity, built through create or the constructor with two
 * providers whose values injectMembers writes into the activity's repository and gson fields
 * before they are used.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;
import com.google.a.f_2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncSettingActivityMembersInjector implements MembersInjector<SyncSettingActivity> {
  private final Provider<DiaryRepository> dataProvider;
  private final Provider<f_2> gsonProvider;

  public SyncSettingActivityMembersInjector(Provider<DiaryRepository> dataProvider, Provider<f_2> gsonProvider) {  
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SyncSettingActivity> create(Provider<DiaryRepository> dataProvider, Provider<f_2> gsonProvider) {  
    return new SyncSettingActivityMembersInjector(dataProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SyncSettingActivity instance) {  
    // An explicit null check gives a clear error message instead of a bare NullPointerException at
    // the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every call, so injecting twice may replace earlier values unless
    // the providers are scoped.
    instance.repository = dataProvider.get();
    instance.gson = gsonProvider.get();
  }

}
