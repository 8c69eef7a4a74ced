/*
 * Injects a RecordModelListActivity with the DiaryRepository returned by one stored provider. Only
 * a single dependency is involved, and injectMembers writes it into the field named
 * recordModelDao.
 */
package com.eldaza.day.setting;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecordModelListActivityMembersInjector
    implements MembersInjector<RecordModelListActivity> {
  private final Provider<DiaryRepository> repositoryProvider;

  public RecordModelListActivityMembersInjector(Provider<DiaryRepository> repositoryProvider) {  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecordModelListActivity> create(
      Provider<DiaryRepository> repositoryProvider) {    
    return new RecordModelListActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RecordModelListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted on each injection, so whether two activities share a repository
    // depends on how that provider is bound.
    instance.recordModelDao = this.repositoryProvider.get();  
  }
}
