/*
 * Bottom sheet listing a product's promotions and discount coupons in one RecyclerView. The
 * constructor gives the two lists to their adapters, stacks the adapters through VLayoutHelper,
 * and wires the close image and the discount item listener. Tapping a discount asks the
 * activity-scoped presenter to receive that coupon; promotions get no click handler.
 */
package product.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;

import androidx.lifecycle.ViewModelProviders;

import app.product.delegate.CouponDelegateAdapter;
import app.product.delegate.PromotionDelegate;
import app.presenter.ProductDetailPresenter;
import app.ui.adapter2.VLayoutHelper;
import app.ui.dialog.BottomSheetDialog;

import app.util.CommonUtils;

import java.util.LinkedList;
import java.util.List;

public class CouponDialog {

    private Context context;
    public BottomSheetDialog dialog;

    private View contentView;

    private RecyclerView couponList;
    private ImageView closeImage;

    private PromotionDelegate promotionAdapter = new PromotionDelegate();
    private CouponDelegateAdapter discountAdapter = new CouponDelegateAdapter();

    /**
     * The same activity-scoped instance that other components of the host activity get;
     * CouponItemClickListener calls receiveCoupon on it.
     */
    final ProductDetailPresenter viewModel;

    public CouponDialog(Context context, List<ProductDetail.PromotionsBean> promotions, List<ProductDetail.DiscountsBean> discounts) {
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(ProductDetailPresenter.class);

        this.context = context;
        dialog = new BottomSheetDialog(this.context);
        dialog.setContentView(R.layout.product_dialog_product_coupon);
        contentView = dialog.contentView;
        //修改高度
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // 80% of the screen height; for example, 2000 px gives 1600 px.
        layoutParams.height = (int) (CommonUtils.getScreenHeight() * 0.8);
        contentView.setLayoutParams(layoutParams);

        closeImage = contentView.findViewById(R.id.coupon_close_img);
        couponList = contentView.findViewById(R.id.coupon_rv);


        //设置数据
        promotionAdapter.items = promotions;
        promotionAdapter.notifyDataSetChanged();


        discountAdapter.items = discounts;
        discountAdapter.notifyDataSetChanged();

        //初始化Vlayout
        List adapters = new LinkedList<>();
        // The promotions adapter goes into the list before the discounts adapter.
        adapters.add(promotionAdapter);
        adapters.add(discountAdapter);
        new VLayoutHelper(context, couponList, false, null, adapters).setup();


        closeImage.setOnClickListener(new CouponCloseListener(this));
        discountAdapter.itemListener = new CouponItemClickListener(this);
    }

}
