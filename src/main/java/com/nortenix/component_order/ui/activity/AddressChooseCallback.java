package com.nortenix.component_order.ui.activity;

import com.nortenix.frame.entity.Address;

import app.frame.callback.AddressTarget;

/**
 * Keeps the submit page that opened the address chooser.
 */
public class AddressChooseCallback implements AddressTarget {

    public final SubmitOrderActivity activity;

    public AddressChooseCallback(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * The chosen address arrives after the page has resumed, so the order is priced again for it.
     */
    @Override
    public void setAddress(Address address) {
        activity.showAddress(address.name, address.mobile, address.id, address.address);
        activity.requestData();
    }
}
