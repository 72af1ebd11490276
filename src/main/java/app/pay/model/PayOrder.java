/*
 * Plain data holder for the fields of a prepaid payment order.
 */
package app.pay.model;

public class PayOrder {

    public String prepayId;

    public String appId;

    public String packageValue;

    public String nonceStr;

    public String timestamp;

    public String sign;
}
