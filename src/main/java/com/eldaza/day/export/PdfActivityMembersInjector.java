/*
 * Fills the diaryRepository field of a PdfActivity from the DiaryRepository provider held since
 * construction; create is a static way to build the injector.
 */
package com.eldaza.day.export;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfActivityMembersInjector implements MembersInjector<PdfActivity> {
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  public PdfActivityMembersInjector(Provider<DiaryRepository> diaryRepositoryProvider) {
    assert diaryRepositoryProvider != null;
    this.diaryRepositoryProvider = diaryRepositoryProvider;
  }

  public static MembersInjector<PdfActivity> create(
      Provider<DiaryRepository> diaryRepositoryProvider) {
        return new PdfActivityMembersInjector(diaryRepositoryProvider);
      }

  @Override
  public void injectMembers(PdfActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again rather than caching a value in this injector.
    instance.diaryRepository = diaryRepositoryProvider.get();
  }
}
