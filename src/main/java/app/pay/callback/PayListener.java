/*
 * Payment strategy contract: receives the order id, then the result callback.
 */
package app.pay.callback;

public interface PayListener {

    void onMessage(String msg);

    void onResult(PayResult payResult);
}
