package app.pay.callback;

/**
 * Has no methods; it only marks the pay callback object.
 */
public interface PayResult {
}
