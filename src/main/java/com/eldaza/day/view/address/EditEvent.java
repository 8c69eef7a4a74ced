/*
 * Event AddressHolder posts with the Address of a clicked row.
 */
package com.eldaza.day.view.address;

import com.eldaza.day.data.local.Address;

public class EditEvent {

    public Address address;

    public EditEvent(Address address) {
        this.address = address;
    }
}
