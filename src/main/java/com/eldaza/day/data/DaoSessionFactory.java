/*
 * Adapts RepositoryModule.provideDaoSession to a Factory: each get() reads a Context from the
 * provider, asks the module for a new DaoSession and throws NullPointerException if the result is
 * null.
 */
package com.eldaza.day.data;

import android.content.Context;

import com.eldaza.day.data.local.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoSessionFactory
    implements Factory<DaoSession> {
  private final RepositoryModule repositoryModule;

  private final Provider<Context> contextProvider;

  public DaoSessionFactory(RepositoryModule repositoryModule, Provider<Context> contextProvider) {
    assert repositoryModule != null;
    this.repositoryModule = repositoryModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<DaoSession> create(
      RepositoryModule repositoryModule, Provider<Context> contextProvider) {
    return new DaoSessionFactory(repositoryModule, contextProvider);
  }

  /**
   * Not cached here; the component wraps this factory in DoubleCheck so the database is opened
   * once per component.
   */
  @Override
  public DaoSession get() {
    return Preconditions.checkNotNull(repositoryModule.provideDaoSession(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
