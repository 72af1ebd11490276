package app.pay.callback;

/**
 * The pay strategies call onResult when a payment succeeds.
 */
public interface PayResult {

    void onResult();
}
