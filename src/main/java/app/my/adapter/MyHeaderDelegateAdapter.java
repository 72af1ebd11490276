/*
 * Binds the single header block of the user page from a LoginInfo item: nickname, round portrait,
 * four order-status entries with counts, and further tappable entries. Every tappable view uses
 * the adapter itself as its listener. onClick wraps the click in HeaderClickAdvice for
 * LimitClickAspect, and the advice's run calls handleClick, which first runs the base class's
 * onClick and then navigates by view id. The counts come from the public ordersNumber field at
 * bind time, so they show only if it was set before binding.
 */
package app.my.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.OrdersNumber;
import com.nortenix.component_my.widget.OrderView;
import com.nortenix.frame.entity.LoginInfo;

import java.lang.annotation.Annotation;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.ui.adapter.ItemViewHolder;
import app.image.glide.transform.CircleCropTransformation;
import app.util.CommonUtils;
import app.component.bridge.core.call.BridgeCall;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的头部
 *
 * @Title: MyHeaderDelegateAdapter
 */
public class MyHeaderDelegateAdapter extends SimpleMultiTypeAdapter {
    /**
     * Cached LimitClick annotation of onClick, looked up by reflection on the first click and then
     * shared by all instances.
     */
    public static Annotation onClickAnnotation;
    public static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;
    /**
     * Read by bindItem. While it is null, the four order views get their name and picture but no
     * number.
     */
    public OrdersNumber ordersNumber;
    /**
     * 3dp in pixels, passed with an accent colour into the portrait's circular crop.
     */
    public int dividerSpace;
    /**
     * Built once per adapter and applied by PortraitImageLoader to both the default image and the
     * loaded portrait.
     */
    public RequestOptions portraitOptions;

    static {
        // ON_CLICK_STATIC_PART describes the join point that onClick creates for each tap.
        Factory factory = new Factory("MyHeaderDelegateAdapter.java", MyHeaderDelegateAdapter.class);
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.nortenix.component_my.ui.adapter.MyHeaderDelegateAdapter",
                        "android.view.View", "v", "", "void"), 97);
    }

    public MyHeaderDelegateAdapter() {
        dividerSpace = CommonUtils.dp2px(3.0F);
        portraitOptions = new RequestOptions();
        portraitOptions.transform(
                new CircleCropTransformation(CommonUtils.getColor(R.color.color_FFB880), dividerSpace));
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_item_delegate_my_header;
    }

    /**
     * A single helper, matching the one item this adapter always reports.
     */
    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void bindItem(ItemViewHolder helper, Object item, int position) {
        LoginInfo loginInfo = (LoginInfo) item;
        // A null item leaves the header views as they were, including any earlier listeners.
        if (null == loginInfo) {
            return;
        }

        helper.viewHolder.setText(R.id.item_my_header_name_tv, loginInfo.member.nickname);
        helper.viewHolder.loadImage(R.id.item_my_header_portrait_img, loginInfo.member.avatar, new PortraitImageLoader(this));
        // All eleven targets share this adapter as listener, and handleClick tells them apart by
        // view id, so a view added here needs a matching branch there.
        helper.viewHolder.setOnClickListener(R.id.item_my_header_portrait_img, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_check_more_tv, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_pay_tv, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_send_tv, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_take_tv, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_evaluate_tv, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_my_address_item, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_my_collection_item, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_my_coupons_item, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_feedback_item, this);
        helper.viewHolder.setOnClickListener(R.id.item_my_header_order_setting_item, this);

        // Picture and name are set before the counts below, and each call returns the view so its
        // number can be set.
        OrderView payView = bindOrderView(helper, R.id.item_my_header_order_pay_tv, R.drawable.ic_order_pay, R.string.orders_pay);
        OrderView sendView = bindOrderView(helper, R.id.item_my_header_order_send_tv, R.drawable.ic_order_send, R.string.orders_send);
        OrderView takeView = bindOrderView(helper, R.id.item_my_header_order_take_tv, R.drawable.ic_order_take, R.string.orders_take);
        OrderView evaluateView = bindOrderView(helper, R.id.item_my_header_order_evaluate_tv, R.drawable.ic_order_evaluate, R.string.orders_evaluate);

        if (ordersNumber != null) {
            payView.setNum(ordersNumber.createCount);
            sendView.setNum(ordersNumber.paidCount);
            takeView.setNum(ordersNumber.shippingCount);
            evaluateView.setNum(ordersNumber.confirmCount);
        }

    }

    public final OrderView bindOrderView(ItemViewHolder helper, int viewId, int imgResId, int nameResId) {
        OrderView orderView = (OrderView) helper.viewHolder.getView(viewId);
        orderView.setPictureRes(imgResId).setNameRes(nameResId);
        return orderView;
    }

    //织入切面后的点击处理
    @Override
    @LimitClick
    public void onClick(View v) {
        // Same pattern as the coupon click: the state order (this, view, join point) must match
        // HeaderClickAdvice.run, and navigation happens only when that closure runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            Object[] params = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new HeaderClickAdvice(params).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // Looks the method up by the literal name "onClick" with a View parameter, so a
                // changed signature makes the first click throw NoSuchMethodException, which is
                // rethrown unchecked.
                annotation = MyHeaderDelegateAdapter.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(LimitClick.class);
                onClickAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            aspect.aroundLimitClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(MyHeaderDelegateAdapter adapter, View v) {
        // Runs the base class's click handling before dispatching. callSuperOnClick is needed
        // because a static method cannot use super.
        adapter.callSuperOnClick(v);
        int id = v.getId();
        if (id == R.id.item_my_header_portrait_img) {
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_PERSONAL_INFO";
            builder.build().invoke();
        } else if (id == R.id.item_my_header_check_more_tv) {
            // The check-more entry opens the order list at index 0, and the pay, send, take and
            // evaluate entries open it at 1 to 4 in that order.
            CommonUtils.navigateToOrderList(0);
        } else if (id == R.id.item_my_header_order_pay_tv) {
            CommonUtils.navigateToOrderList(1);
        } else if (id == R.id.item_my_header_order_send_tv) {
            CommonUtils.navigateToOrderList(2);
        } else if (id == R.id.item_my_header_order_take_tv) {
            CommonUtils.navigateToOrderList(3);
        } else if (id == R.id.item_my_header_order_evaluate_tv) {
            CommonUtils.navigateToOrderList(4);
        } else if (id == R.id.item_my_header_order_my_address_item) {
            // The other entries go through a BridgeCall to "MY" with an action name, and only the
            // address call adds a parameter.
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_MY_ADDRESS";
            builder.call.params.put("CC_NULL_KEY", false);
            builder.build().invoke();
        } else if (id == R.id.item_my_header_order_my_collection_item) {
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_MY_COLLECTION";
            builder.build().invoke();
        } else if (id == R.id.item_my_header_order_my_coupons_item) {
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_MY_COUPONS";
            builder.build().invoke();
        } else if (id == R.id.item_my_header_order_feedback_item) {
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_FEEDBACK";
            builder.build().invoke();
        } else if (id == R.id.item_my_header_order_setting_item) {
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_SETTING";
            builder.build().invoke();
        }
    }

    @Override
    public int getViewType() {
        // View type 0, span 1 and one item, so this delegate always renders exactly one header
        // row.
        return 0;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Rethrows any Throwable unchecked without wrapping and never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static handleClick access to the superclass onClick of this instance.
     */
    private void callSuperOnClick(View v) {
        super.onClick(v);
    }
}
