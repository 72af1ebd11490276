/*
 * Binds the rows of the user's coupon list. Each row is styled as usable or greyed out from one
 * adapter-wide style, shows its validity range and a type-specific price, scope and condition, and
 * gets a rounded or plain card background from its position. Taps on the use button go through
 * CouponClickListener into a, which wraps the work in NavigateCouponAdvice and hands it to
 * LimitClickAspect. The advice's run then calls trackCoupon. The static join-point part and the
 * annotation cache are shared by all instances.
 */
package app.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.CouponData;
import com.nortenix.ui.shape.ShapeButton;

import java.lang.annotation.Annotation;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.util.CommonUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的优惠券
 * @Title: MyCouponsRvAdapter
 */
public class MyCouponsRvAdapter extends BaseListAdapter {
    /**
     * Cached LimitClick annotation of a, filled lazily by the first click and then reused by every
     * instance.
     */
    public static Annotation navigateAnnotation;
    public static final JoinPoint.StaticPart NAVIGATE_STATIC_PART;
    /**
     * Pixel paddings converted once in the constructor from 5dp, 15dp and 20dp, used by bindItem
     * for the card layout.
     */
    public int bottomPadding;
    public int sidePadding;
    public int topPadding;
    /** 样式。0-可用，其他-不可用 */
    public int style;

    static {
        // Runs once per class load, and NAVIGATE_STATIC_PART describes the join point that a
        // creates on each click.
        Factory factory = new Factory("MyCouponsRvAdapter.java", MyCouponsRvAdapter.class);
        NAVIGATE_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "navigate", "com.nortenix.component_my.ui.adapter.MyCouponsRvAdapter",
                        "android.view.View:com.nortenix.component_my.entity.CouponData$Coupon$CouponInfo",
                        "view:couponInfo", "", "void"), 79);
    }

    public MyCouponsRvAdapter(int style) {
        super(R.layout.my_item_rv_my_coupons);
        bottomPadding = CommonUtils.dp2px(5.0F);
        sidePadding = CommonUtils.dp2px(15.0F);
        topPadding = CommonUtils.dp2px(20.0F);
        this.style = style;
    }

    @Override
    public void bindItem(ItemViewHolder helper, Object item, int position) {
        // Every item must be a CouponData.Coupon, or this cast throws ClassCastException.
        CouponData.Coupon couponData = (CouponData.Coupon) item;

        //可用状态
        boolean enable = (style == 0);

        //背景
        helper.viewHolder.setBackgroundRes(R.id.item_my_coupons_left_ll,
                enable ? R.drawable.ic_bg_coupon_left : R.drawable.ic_bg_coupon_left_gray);

        helper.viewHolder.setBackgroundRes(R.id.item_my_coupons_right_ll,
                enable ? R.drawable.ic_bg_coupon_right : R.drawable.ic_bg_coupon_right_gray);

        //文字颜色
        helper.viewHolder.setTextColor(R.id.item_my_coupons_unit_tv,
                CommonUtils.getColor(enable ? R.color.color_FF5A00 : R.color.color_C0CADF));
        helper.viewHolder.setTextColor(R.id.item_my_coupons_price_tv,
                CommonUtils.getColor(enable ? R.color.color_FF5A00 : R.color.color_C0CADF));

        helper.viewHolder.setTextColor(R.id.item_my_coupons_condition_tv,
                CommonUtils.getColor(enable ? R.color.color_737F98 : R.color.color_C0CADF));
        helper.viewHolder.setTextColor(R.id.item_my_coupons_scope_tv,
                CommonUtils.getColor(enable ? R.color.color_737F98 : R.color.color_C0CADF));
        helper.viewHolder.setTextColor(R.id.item_my_coupons_date_tv,
                CommonUtils.getColor(enable ? R.color.color_737F98 : R.color.color_C0CADF));

        // Button colour and label, and its enabled state below, all follow enable, so a greyed
        // list shows the used label and the button takes no taps.
        helper.viewHolder.setTextColor(R.id.item_my_coupons_go_to_use_btn,
                CommonUtils.getColor(enable ? R.color.color_FF5A00 : R.color.color_C7D1E3));

        helper.viewHolder.setText(R.id.item_my_coupons_go_to_use_btn,
                CommonUtils.getString(enable ? R.string.go_to_use : R.string.had_used));

        //日期
        helper.viewHolder.setText(R.id.item_my_coupons_date_tv, formatDate(couponData.effectiveDate)
                + "—" + formatDate(couponData.expireDate));

        //立即使用
        helper.viewHolder.setOnClickListener(R.id.item_my_coupons_go_to_use_btn,
                new CouponClickListener(this, couponData));

        // Picks padding and background by position: a single row gets 20dp top and bottom with all
        // corners rounded, the first of several gets 20dp top, 5dp bottom and a rounded top, the
        // last gets 5dp top, 20dp bottom and a rounded bottom, and the rest get 5dp both ways on a
        // plain rectangle; with three items, positions 0, 1 and 2 take the second, fourth and
        // third case.
        LinearLayout innerLayout = (LinearLayout) helper.viewHolder.getView(R.id.item_my_coupons_ll);
        if (position == 0 && getItemCount() == 1) {
            innerLayout.setPadding(sidePadding, topPadding, sidePadding, topPadding);
            innerLayout.setBackgroundResource(R.drawable.shape_white_round_rect);
        } else if (position == 0 && getItemCount() != 1) {
            innerLayout.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
            innerLayout.setBackgroundResource(R.drawable.shape_white_round_rect_top);
        } else if (position == getItemCount() - 1) {
            innerLayout.setPadding(sidePadding, bottomPadding, sidePadding, topPadding);
            innerLayout.setBackgroundResource(R.drawable.shape_white_round_rect_bottom);
        } else {
            innerLayout.setPadding(sidePadding, bottomPadding, sidePadding, bottomPadding);
            innerLayout.setBackgroundResource(R.drawable.shape_white_rect);
        }

        //置灰按钮
        ShapeButton btGoToUse = (ShapeButton) helper.viewHolder.getView(R.id.item_my_coupons_go_to_use_btn);
        btGoToUse.setEnabled(enable);

        // Each type sets unit and condition visibility itself, because row views are reused. A
        // type code outside 1 to 4 sets none of price, unit, condition or scope.
        switch (couponData.coupon.couponTypeCode) {
            case 1: {
                bindCouponScope(helper, formatSeparators(couponData.coupon.discountContent), couponData.coupon.discountType);
                // Divides the percent field by ten, so 85 becomes 8.5, which is shown followed by
                // the discount text. Unit and condition are hidden for this type.
                double rate = couponData.coupon.discountPercent / 10.0;
                helper.viewHolder.setVisibility(R.id.item_my_coupons_unit_tv, View.GONE);
                helper.viewHolder.setText(R.id.item_my_coupons_price_tv, (float) rate + CommonUtils.getString(R.string.discount));

                helper.viewHolder.setVisibility(R.id.item_my_coupons_condition_tv, View.GONE);

                break;
            }
            // Shows the reduce amount with the unit, and a condition line formatted from
            // fullReduceCondition.
            case 2: {
                bindCouponScope(helper, formatSeparators(couponData.coupon.fullReduceContent), couponData.coupon.fullReduceType);
                helper.viewHolder.setVisibility(R.id.item_my_coupons_unit_tv, View.VISIBLE);
                helper.viewHolder.setText(R.id.item_my_coupons_price_tv, couponData.coupon.fullReduceReduceAmount);

                helper.viewHolder.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                helper.viewHolder.setText(R.id.item_my_coupons_condition_tv,
                        CommonUtils.formatString(R.string.reduce_condition_str,
                                new Object[]{couponData.coupon.fullReduceCondition}));

                break;
            }
            case 3: {
                helper.viewHolder.setText(R.id.item_my_coupons_scope_tv, CommonUtils.getString(R.string.use_for_all_products));

                helper.viewHolder.setVisibility(R.id.item_my_coupons_unit_tv, View.VISIBLE);
                // Here the price comes from the outer coupon's amount, not from the nested coupon
                // info.
                helper.viewHolder.setText(R.id.item_my_coupons_price_tv, String.valueOf(couponData.amount));

                helper.viewHolder.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                helper.viewHolder.setText(R.id.item_my_coupons_condition_tv, couponData.coupon.couponTypeName);
                break;
            }
            case 4: {
                helper.viewHolder.setText(R.id.item_my_coupons_scope_tv, CommonUtils.getString(R.string.use_for_all_products));

                // With postagePinkage set, the price shows the free-freight text and postageAmount
                // goes into the condition line. Otherwise postageAmount is the price and the type
                // name is the condition.
                if (couponData.coupon.postagePinkage) {
                    helper.viewHolder.setVisibility(R.id.item_my_coupons_unit_tv, View.GONE);
                    helper.viewHolder.setText(R.id.item_my_coupons_price_tv, CommonUtils.getString(R.string.free_freight_charge));

                    helper.viewHolder.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                    helper.viewHolder.setText(R.id.item_my_coupons_condition_tv,
                            CommonUtils.formatString(R.string.reduce_condition_str,
                                    new Object[]{couponData.coupon.postageAmount}));
                } else {
                    helper.viewHolder.setVisibility(R.id.item_my_coupons_unit_tv, View.VISIBLE);
                    helper.viewHolder.setText(R.id.item_my_coupons_price_tv, couponData.coupon.postageAmount);

                    helper.viewHolder.setVisibility(R.id.item_my_coupons_condition_tv, View.VISIBLE);
                    helper.viewHolder.setText(R.id.item_my_coupons_condition_tv, couponData.coupon.couponTypeName);
                }
                break;
            }
        }
    }

    /**
     * Scope type 1 means all products, and 2 or 3 formats the given name into the certain-products
     * string. Any other value leaves the text the view already holds.
     */
    public final void bindCouponScope(ItemViewHolder helper, String scopeName, int scopeType) {
        switch (scopeType) {
            case 1:
                helper.viewHolder.setText(R.id.item_my_coupons_scope_tv, CommonUtils.getString(R.string.use_for_all_products));
                break;
            case 2:
            case 3:
                helper.viewHolder.setText(R.id.item_my_coupons_scope_tv,
                        CommonUtils.formatString(R.string.user_for_certain_products, new Object[]{scopeName}));
                break;
        }
    }

    //商品分类内容分隔符换为顿号
    public final String formatSeparators(String categoryNames) {
        // Null or empty input returns an empty string. Otherwise the ends are trimmed and each
        // remaining space becomes a separator, so "A B" gives "A、B" and "A  B" gives "A、、B".
        if (!TextUtils.isEmpty(categoryNames)) {
            return categoryNames.trim().replace(" ", "、");
        }
        return "";
    }

    //格式化截取
    public final String formatDate(String date) {
        // Keeps the part before the first space and swaps hyphens for dots, so "Y-M-D time"
        // becomes "Y.M.D". The input must be non-null and contain a space, or substring(0, -1)
        // throws.
        return date.substring(0, date.indexOf(" ")).replace("-", ".");
    }

    //织入切面后的点击处理，方法名 "a" 用于反射获取注解
    @LimitClick
    public final void a(View view, CouponData.Coupon.CouponInfo couponInfo) {
        // The state array order (this, view, info, join point) must match what
        // NavigateCouponAdvice.run reads. aroundLimitClick receives the linked
        // ProceedingJoinPoint, and navigation happens only when that closure runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(NAVIGATE_STATIC_PART, this, this, view, couponInfo);
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            Object[] params = {this, view, couponInfo, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new NavigateCouponAdvice(params).linkClosureAndJoinPoint(69648);
            Annotation annotation = navigateAnnotation;
            if (annotation == null) {
                // Looks the method up by the literal name "a" and its parameter types, so renaming
                // it or changing its parameters makes the first click throw NoSuchMethodException.
                annotation = MyCouponsRvAdapter.class.getDeclaredMethod("a", View.class, CouponData.Coupon.CouponInfo.class)
                        .getAnnotation(LimitClick.class);
                navigateAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            aspect.aroundLimitClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the lookup threw, checked exceptions included,
            // without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    //优惠券点击后的跳转
    public static final void trackCoupon(CouponData.Coupon.CouponInfo coupon) {
        // A null info does nothing. Otherwise navigateToMain is called with 0, and none of the
        // coupon's fields are used.
        if (coupon == null) return;
        CommonUtils.navigateToMain(0);
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable escapes
     * unwrapped. The method never returns normally, and its return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
