/*
 * Fills TagSelectActivity's dataManager with a DiaryRepository from the stored provider, fetching
 * a fresh value on each injectMembers call.
 */
package com.eldaza.day.tag;

import com.eldaza.day.data.DiaryRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TagSelectActivity_MembersInjector implements MembersInjector<TagSelectActivity> {
  private final Provider<DiaryRepository> dataManagerProvider;

  public TagSelectActivity_MembersInjector(Provider<DiaryRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TagSelectActivity> create(
      Provider<DiaryRepository> dataManagerProvider) {
    return new TagSelectActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(TagSelectActivity instance) {
    if (instance == null) {
      // A null activity is rejected before the provider is asked, so no repository is fetched for
      // nothing.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
