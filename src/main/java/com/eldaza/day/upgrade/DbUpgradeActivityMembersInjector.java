/*
 * Dagger members injector that fills DbUpgradeActivity's diaryRepository field from a
 * DiaryRepository provider.
 */
package com.eldaza.day.upgrade;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DbUpgradeActivityMembersInjector implements MembersInjector<DbUpgradeActivity> {
  private final Provider<DiaryRepository> diaryRepositoryProvider;

  public DbUpgradeActivityMembersInjector(
      Provider<DiaryRepository> diaryRepositoryProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert diaryRepositoryProvider != null;
    this.diaryRepositoryProvider = diaryRepositoryProvider;
  }

  public static MembersInjector<DbUpgradeActivity> create(
      Provider<DiaryRepository> diaryRepositoryProvider) {
    return new DbUpgradeActivityMembersInjector(diaryRepositoryProvider);
  }

  @Override
  public void injectMembers(DbUpgradeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so each call assigns whatever get returns at
    // that time.
    instance.diaryRepository = diaryRepositoryProvider.get();
  }
}
