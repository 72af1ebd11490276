/*
 * Handles checkout. It loads the pretreatment data for chosen goods, submits the order with up to
 * three coupons, fetches payment parameters and reports that a payment is in progress. It also
 * binds the selected coupon into EnhancedItem rows: findCheckedCoupon picks the first checked
 * coupon, showCheckedCoupon shows or hides a row depending on it, and bindCouponAmount writes the
 * coupon text and returns its amount. Requests share one pattern: scheduler transformer, loading
 * dialog tied to getLifecycleHolder(), then addDisposable. Each reports its result as a coded
 * event.
 */
package order.presenter;

import android.app.Application;
import android.view.View;

import app.ui.LoadingDialogTransformer;
import app.frame.viewmodel.BaseViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.net.util.JsonUtils;
import app.order.api.OrderSubmitApi;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.OrderPay;
import com.nortenix.component_order.entity.OrderPretreatmentInfo;
import com.nortenix.component_order.entity.SubmitOrderInfo;
import com.nortenix.frame.entity.request.RequestObserver;
import com.nortenix.ui.EnhancedItem;

import app.util.CommonUtils;

import java.util.List;

public class OrderPayPresenter extends BaseViewModel {

    public OrderSubmitApi payApi;

    public OrderPayPresenter(Application application) {
        super(application);
        payApi = new OrderSubmitApi();
    }

    /**
     * Of the requests in this file, only this one switches page status. Failure shows the error
     * status; success shows the normal status and then posts the info.
     */
    public void loadPretreatment(String goodsIds, String type, String address) {
        RequestObserver<OrderPretreatmentInfo> observer = new RequestObserver<OrderPretreatmentInfo>() {

            @Override
            public void onRequestFail(String code, String message) {
                getLifecycleHolder().showErrorStatus();
            }

            @Override
            public void onRequestSuccess(OrderPretreatmentInfo model, String msg) {
                getLifecycleHolder().showNormalStatus();
                getEventLiveData().post(EventFactory.create("RESULT_CODE_ORDER_PRETREATMENT", model));
            }
        };
        payApi.pretreatOrder(goodsIds, type, address)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * orderSn and payType pass through unchanged. The OrderPay result is posted under
     * RESULT_CODE_ORDER_PAY.
     */
    public void payOrder(String orderSn, String payType) {
        RequestObserver<OrderPay> observer = new RequestObserver<OrderPay>() {

            @Override
            public void onRequestSuccess(OrderPay model, String msg) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_ORDER_PAY", model));
            }
        };
        payApi.getPaymentParams(orderSn, payType)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Flattens each CouponsBean into its couponId and subscriberCouponId. A null bean yields two
     * nulls, so checking out with no platform coupon sends null for both platform ids.
     */
    public void submitOrder(String goodsIds, String type, OrderPretreatmentInfo.CouponsBean shopCouponBean,
                            OrderPretreatmentInfo.CouponsBean platformCouponBean,
                            OrderPretreatmentInfo.CouponsBean memberCouponBean,
                            String mmId, String address, String mobile, String remark) {
        submitOrder(goodsIds, type, getCouponId(shopCouponBean), getSubscriberCouponId(shopCouponBean),
                getCouponId(platformCouponBean), getSubscriberCouponId(platformCouponBean),
                getCouponId(memberCouponBean), getSubscriberCouponId(memberCouponBean), mmId,
                address, mobile, remark);
    }

    /**
     * All twelve parameters are Strings, so the argument order must match payApi.submitOrder
     * exactly. Swapping two of them still compiles.
     */
    public void submitOrder(String goodsIds, String type, String shopCouponId, String shopSubscriberCouponId,
                            String platformCouponId, String platformSubscriberCouponId,
                            String memberCouponId, String memberSubscriberCouponId,
                            String mmId, String address, String mobile, String remark) {
        RequestObserver<SubmitOrderInfo> observer = new RequestObserver<SubmitOrderInfo>() {

            @Override
            public void onRequestSuccess(SubmitOrderInfo model, String msg) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_SUBMIT_ORDER", model));
            }
        };
        payApi.submitOrder(goodsIds, type, shopCouponId, shopSubscriberCouponId, platformCouponId,
                platformSubscriberCouponId, memberCouponId, memberSubscriberCouponId, mmId,
                address, mobile, remark)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Null-safe accessor that lets the overload above accept an unselected coupon.
     */
    public final String getCouponId(OrderPretreatmentInfo.CouponsBean bean) {
        return bean == null ? null : bean.couponId;
    }

    public final String getSubscriberCouponId(OrderPretreatmentInfo.CouponsBean bean) {
        return bean == null ? null : bean.subscriberCouponId;
    }

    /**
     * RESULT_CODE_ORDER_PAYING is posted on success and also from onRequestFailAndShowToast, so
     * the screen moves on whichever way the report ends.
     */
    public void queryPayingStatus(String orderSn, String payType) {
        RequestObserver observer = new RequestObserver() {

            @Override
            public void onRequestSuccess(Object model, String msg) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_ORDER_PAYING"));
            }

            // Overriding this failure hook is what lets a failed report still emit the same event
            // as a successful one.
            @Override
            public void onRequestFailAndShowToast(String code, String message) {
                getEventLiveData().post(EventFactory.create("RESULT_CODE_ORDER_PAYING"));
            }
        };
        payApi.reportPaying(orderSn, payType)
                .compose(JsonUtils.schedulerTransformer())
                .compose(new LoadingDialogTransformer(getLifecycleHolder()))
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Returns the checked coupon and makes the row visible, or hides the row and returns null. The
     * item must not be null.
     */
    public OrderPretreatmentInfo.CouponsBean showCheckedCoupon(EnhancedItem item, List<OrderPretreatmentInfo.CouponsBean> couponList) {
        OrderPretreatmentInfo.CouponsBean couponsBean = findCheckedCoupon(couponList);
        if (couponsBean != null) {
            item.setVisibility(View.VISIBLE);
            return couponsBean;
        } else {
            item.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * With no coupon, the item's right text is cleared, the fee row shows sub_money_str formatted
     * with 0, and 0 is returned. With a coupon of amount 5, the item shows its name and the
     * rmb_unit string followed by the amount, the fee row shows sub_money_str with 5, and 5 is
     * returned.
     */
    public double bindCouponAmount(EnhancedItem item, EnhancedItem feeItem, OrderPretreatmentInfo.CouponsBean couponsBean) {
        if (couponsBean == null) {
            item.clearRightText();
            feeItem.setRightTvText(CommonUtils.formatString(R.string.sub_money_str, 0d));
            return 0D;
        }
        item.setRightTvText(CommonUtils.formatString(R.string.blank, couponsBean.name, CommonUtils.getString(R.string.rmb_unit) + couponsBean.amount));
        feeItem.setRightTvText(CommonUtils.formatString(R.string.sub_money_str, couponsBean.amount));
        return couponsBean.amount;
    }

    /**
     * Scans the list in order and returns the first checked coupon, so only one is used even if
     * several are checked. A null or empty list, or a list with none checked, returns null.
     */
    public OrderPretreatmentInfo.CouponsBean findCheckedCoupon(List<OrderPretreatmentInfo.CouponsBean> couponList) {
        if (couponList != null && couponList.size() > 0) {
            OrderPretreatmentInfo.CouponsBean couponsBean;
            for (int i = 0; i < couponList.size(); i++) {
                couponsBean = couponList.get(i);
                if (couponsBean.checked) return couponsBean;
            }
        }
        return null;
    }
}
