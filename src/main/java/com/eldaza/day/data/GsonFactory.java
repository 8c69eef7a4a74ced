/*
 * Asks RepositoryModule for a Gson on every get() and throws NullPointerException if the module
 * returns null; the component caches the result with DoubleCheck so one Gson is shared.
 */
package com.eldaza.day.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory
    implements Factory<Gson> {
  private final RepositoryModule repositoryModule;

  public GsonFactory(RepositoryModule repositoryModule) {
    assert repositoryModule != null;
    this.repositoryModule = repositoryModule;
  }

  public static Factory<Gson> create(RepositoryModule repositoryModule) {
    return new GsonFactory(repositoryModule);
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(repositoryModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
