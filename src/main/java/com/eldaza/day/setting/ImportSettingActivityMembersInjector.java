/*
 * Supplies an ImportSettingActivity with a DiaryRepository and a Gson taken from Dagger providers.
 * The providers are stored once at construction, and every injectMembers call pulls a value from
 * each. Injecting the same activity twice overwrites both fields with whatever the providers
 * return at that time.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImportSettingActivityMembersInjector
    implements MembersInjector<ImportSettingActivity> {
  private final Provider<DiaryRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public ImportSettingActivityMembersInjector(Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;    
  }

  public static MembersInjector<ImportSettingActivity> create(
      Provider<DiaryRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {    
    return new ImportSettingActivityMembersInjector(repositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ImportSettingActivity instance) {  
    // A null activity is rejected before either field is touched, so it never gets a partial
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = this.repositoryProvider.get();
    instance.syncClient = this.gsonProvider.get();  
  }
}
