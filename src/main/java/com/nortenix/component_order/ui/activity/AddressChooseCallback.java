package com.nortenix.component_order.ui.activity;

import app.frame.callback.AddressTarget;

/**
 * Keeps the submit page that opened the address chooser.
 */
public class AddressChooseCallback implements AddressTarget {

    public final SubmitOrderActivity activity;

    public AddressChooseCallback(SubmitOrderActivity activity) {
        this.activity = activity;
    }
}
