/*
 * Event carrying the Address to delete; AddressListView deletes it by id.
 */
package com.eldaza.day.view.address;

import com.eldaza.day.data.local.Address;

public class DeleteEvent {

    public Address address;

    public DeleteEvent(Address address) {
        this.address = address;
    }
}
