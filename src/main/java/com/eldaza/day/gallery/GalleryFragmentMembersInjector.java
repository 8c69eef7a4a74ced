/*
 * Dagger members injector that sets GalleryPresenter's diaryManager field from a
 * Provider<DiaryRepository>. create builds one; injectMembers asks the provider for a value on
 * each call and rejects a null target with NullPointerException.
 */
package com.eldaza.day.gallery;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragmentMembersInjector implements MembersInjector<GalleryPresenter> {
  private final Provider<DiaryRepository> diaryManagerProvider;

  public GalleryFragmentMembersInjector(Provider<DiaryRepository> diaryManagerProvider) {
    assert diaryManagerProvider != null;
    this.diaryManagerProvider = diaryManagerProvider;
  }

  @Override
  public void injectMembers(GalleryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.diaryManager = diaryManagerProvider.get();
  }

  public static MembersInjector<GalleryPresenter> create(
      Provider<DiaryRepository> diaryManagerProvider) {
    return new GalleryFragmentMembersInjector(diaryManagerProvider);
  }

}
