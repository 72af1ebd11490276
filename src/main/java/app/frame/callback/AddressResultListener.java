package app.frame.callback;

import com.nortenix.frame.entity.Address;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.k_2;

/**
 * Passes the Address on only when result.a is true; a null target drops it.
 */
public final class AddressResultListener implements k_2 {
    public final AddressTarget target;

    public AddressResultListener(AddressTarget target) {
        this.target = target;
    }

    @Override
    public void a(a_2 call, c_2 result) {
        if (result.a) {
            if (target != null) {
                // result.a() must hold an Address here, or the cast throws ClassCastException.
                Address address = (Address) result.a();
                target.setAddress(address);
            }
        }
    }
}
