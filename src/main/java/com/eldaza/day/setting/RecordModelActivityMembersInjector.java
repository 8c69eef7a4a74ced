/*
 * Gives a RecordModelActivity its DiaryRepository from a single provider. The constructor or
 * static create stores the provider, and each injectMembers call assigns whatever the provider
 * returns to the activity's repository field.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecordModelActivityMembersInjector implements MembersInjector<RecordModelActivity> {
  private final Provider<DiaryRepository> repositoryProvider;

  public RecordModelActivityMembersInjector(Provider<DiaryRepository> repositoryProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecordModelActivity> create(
      Provider<DiaryRepository> repositoryProvider) {    
    return new RecordModelActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RecordModelActivity instance) {  
    // Throws before touching the provider, so a null activity never triggers a repository lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = this.repositoryProvider.get();  
  }
}
