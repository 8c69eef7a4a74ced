/*
 * Populates a RecordSettingActivity with a DiaryRepository and a Gson drawn from providers kept
 * since construction. The static create delegates to the constructor. Each injectMembers call
 * reads one value from each provider and stores the pair on the activity.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecordSettingActivityMembersInjector
    implements MembersInjector<RecordSettingActivity> {
  private final Provider<DiaryRepository> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public RecordSettingActivityMembersInjector(Provider<DiaryRepository>
      repositoryProvider, Provider<Gson> gsonProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;    
  }

  public static MembersInjector<RecordSettingActivity> create(
      Provider<DiaryRepository> repositoryProvider, Provider<Gson> gsonProvider) {    
    return new RecordSettingActivityMembersInjector(repositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(RecordSettingActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository lands in recordModelDao and the Gson in gson, so renaming either activity
    // field means changing these assignments.
    instance.recordModelDao = this.repositoryProvider.get();
    instance.gson = this.gsonProvider.get();  
  }
}
