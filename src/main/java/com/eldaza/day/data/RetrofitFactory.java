/*
 * Calls RepositoryModule.provideRetrofit on each get() and throws NullPointerException if the
 * result is null; the component wraps this factory in DoubleCheck so Retrofit and its OkHttp
 * client are built once.
 */
package com.eldaza.day.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitFactory
    implements Factory<Retrofit> {
  private final RepositoryModule repositoryModule;

  public RetrofitFactory(RepositoryModule repositoryModule) {
    assert repositoryModule != null;
    this.repositoryModule = repositoryModule;
  }

  public static Factory<Retrofit> create(RepositoryModule repositoryModule) {
    return new RetrofitFactory(repositoryModule);
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(repositoryModule.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
