/*
 * Dagger MembersInjector for DetailFragment: it keeps one DiaryRepository provider and, on each
 * injectMembers call, sets the fragment's dataManager field from provider.get().
 */
package com.eldaza.day.detail;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailFragmentMembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<DiaryRepository> dataManagerProvider;

  public DetailFragmentMembersInjector(Provider<DiaryRepository> dataManagerProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider is stored and fails
    // later in injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<DiaryRepository> dataManagerProvider) {
    return new DetailFragmentMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    if (instance == null) {
      // A null fragment fails here with a clear message rather than at the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

}
