/*
 * Dagger members injector for CategoryListView: injectMembers fills the view's package-private
 * dataManager field with the repository taken from the provider given at construction.
 */
package com.eldaza.day.view.category;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryListViewMembersInjector implements
    MembersInjector<CategoryListView> {
  private final Provider<DiaryRepository> dataManagerProvider;

  public CategoryListViewMembersInjector(Provider<DiaryRepository> dataManagerProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider is stored and
    // surfaces as an exception at injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CategoryListView> create(Provider<DiaryRepository> dataManagerProvider) {  
    return new CategoryListViewMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CategoryListView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether every view receives the same repository depends on
    // the provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }
}
