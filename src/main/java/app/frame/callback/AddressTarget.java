/*
 * Receives the Address that AddressResultListener passes on after a successful result.
 */
package app.frame.callback;

import com.nortenix.frame.entity.Address;

public interface AddressTarget {

    void setAddress(Address address);
}
