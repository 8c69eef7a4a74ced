/*
 * Dagger members injector that fills AddressListView's addressStore field from a Provider. The
 * constructor asserts that the provider is non-null, which is checked only when assertions are
 * enabled. injectMembers throws NullPointerException for a null instance.
 */
package com.eldaza.day.view.address;

import com.eldaza.day.data.DiaryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressListView_MembersInjector implements MembersInjector<AddressListView> {
  private final Provider<DiaryRepository> addressStoreProvider;

  public AddressListView_MembersInjector(
      Provider<DiaryRepository> addressStoreProvider) {  
    assert addressStoreProvider != null;
    this.addressStoreProvider = addressStoreProvider;
  }

  public static MembersInjector<AddressListView> create(
      Provider<DiaryRepository> addressStoreProvider) {
    return new AddressListView_MembersInjector(addressStoreProvider);
  }

  @Override
  public void injectMembers(AddressListView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether views share one repository depends on the
    // provider.
    instance.addressStore = addressStoreProvider.get();
  }
}
