/*
 * Dagger members injector for DiaryListFragment. It keeps providers for the repository and Gson,
 * and injectMembers assigns a value from each to the fragment's dataManager and gson fields.
 * create is a static factory around the same constructor. The null checks on the providers are
 * asserts and run only when assertions are enabled, while injecting into a null fragment always
 * throws NullPointerException.
 */
package com.eldaza.day.list;

import com.eldaza.day.data.DiaryRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ListMembersInjector implements MembersInjector<DiaryListFragment> {
  private final Provider<DiaryRepository> dataManagerProvider;
  private final Provider<Gson> gsonProvider;

  public ListMembersInjector(Provider<DiaryRepository> dataManagerProvider, Provider<Gson> gsonProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DiaryListFragment> create(Provider<DiaryRepository> dataManagerProvider, Provider<Gson> gsonProvider) {
    return new ListMembersInjector(dataManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DiaryListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
