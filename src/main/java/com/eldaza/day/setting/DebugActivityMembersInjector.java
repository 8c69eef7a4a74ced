/*
 * Fills a DebugActivity's repository and Gson fields from two Dagger providers. The constructor
 * and static create only keep the providers, and each injectMembers call asks both for a value and
 * writes the results into the activity.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DebugActivityMembersInjector implements MembersInjector<DebugActivity> {
  private final Provider<DiaryRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public DebugActivityMembersInjector(Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // surfaces as a NullPointerException at injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DebugActivity> create(
      Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    return new DebugActivityMembersInjector(repositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DebugActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = this.repositoryProvider.get();
    instance.syncClient = this.gsonProvider.get();
  }
}
