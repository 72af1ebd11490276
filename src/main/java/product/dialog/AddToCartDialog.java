/*
 * Bottom sheet for picking a product specification and quantity before adding to the cart. The
 * constructor inflates and sizes the layout and attaches the close, tag and confirm listeners,
 * which read the package-private fields. bindProduct fills the specification tags and shows the
 * relation the adapter has selected. showRelation refreshes the image, name, price and confirm
 * state whenever the selection changes. The presenter comes from the host activity, so it is the
 * same instance that other components of that activity get.
 */
package product.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.frame.widget.AddSubView;
import com.nortenix.ui.flow.TagFlowLayout;
import com.nortenix.ui.shape.ShapeButton;
import com.nortenix.ui.shape.ShapeTextView;

import androidx.lifecycle.ViewModelProviders;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.presenter.ProductDetailPresenter;
import app.product.delegate.SpecificationAdapter;
import app.ui.dialog.BottomSheetDialog;

import app.util.CommonUtils;

public class AddToCartDialog {

    /**
     * Activity-scoped presenter; the confirm listener calls addToCart on it.
     */
    ProductDetailPresenter viewModel;

    private Context context;
    public BottomSheetDialog dialog;

    private SpecificationAdapter specificationAdapter;
    private View contentView;
    private ImageView productImage;
    private TextView nameText;
    private ShapeTextView priceText;
    private ImageView closeImage;
    private TagFlowLayout specificationLayout;
    AddSubView addSubView;
    private ShapeButton confirmButton;

    //商品货品状态
    ProductDetail.RelationResultsBean selectedResult;

    /**
     * A size of 10 with dip set to true means 10 density-independent pixels.
     */
    private AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan(10, true);

    //选中的商品
    ProductDetail product;

    public AddToCartDialog(Context context) {
        // context must be a FragmentActivity, or this cast throws ClassCastException.
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(ProductDetailPresenter.class);

        this.context = context;
        dialog = new BottomSheetDialog(this.context);
        dialog.setContentView(R.layout.product_dialog_product_add_to_cart);
        contentView = dialog.contentView;
        //修改高度
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Example: a screen height of 2000 px gives 1600 px; the int cast drops any fraction.
        layoutParams.height = (int) (CommonUtils.getScreenHeight() * 0.8);
        contentView.setLayoutParams(layoutParams);

        specificationAdapter = new SpecificationAdapter(context);
        productImage = contentView.findViewById(R.id.product_add_to_cart_product_img);
        nameText = contentView.findViewById(R.id.product_add_to_cart_name_tv);
        closeImage = contentView.findViewById(R.id.product_add_to_cart_close_img);
        priceText = contentView.findViewById(R.id.product_add_to_cart_product_price_tv);
        specificationLayout = contentView.findViewById(R.id.product_add_to_cart_specification_tfl);
        addSubView = contentView.findViewById(R.id.product_add_to_cart_asv);
        confirmButton = contentView.findViewById(R.id.product_add_to_cart_confirm_btn);

        specificationLayout.setAdapter(specificationAdapter);

        closeImage.setOnClickListener(new AddToCartCloseListener(this));
        specificationLayout.setOnTagClickListener(new SpecificationTagClickListener(this));
        addSubView.clearChangeListener();
        confirmButton.setOnClickListener(new AddToCartConfirmListener(this));
    }


    public void bindProduct(ProductDetail productDetail) {
        if (productDetail == null) {
            // A null product leaves any earlier binding untouched.
            return;
        }

        //绑定数据
        product = productDetail;

        //规格名称
        specificationAdapter.selectedSpec = productDetail.specification;
        // This is the same list the tag listener indexes by position, so a tag's position matches
        // its relation index.
        specificationAdapter.items = productDetail.relationResults;
        //更新适配器数据
        specificationAdapter.notifyDataChanged();

        if (productDetail.relationResults != null && productDetail.relationResults.size() > 0) {
            //选中适配器当前选中的规格
            selectedResult = productDetail.relationResults.get(specificationAdapter.selectedPosition);
            //显示货品
            showRelation(selectedResult);
        }

        //设置加减数量的最大值
        int stock = productDetail.stock;
        // A stock of zero or less leaves the quantity view's previous maximum in place.
        if (stock > 0) {
            addSubView.setBuyMax(stock);
        }
    }

    final void showRelation(ProductDetail.RelationResultsBean relation) {
        //加载图片
        String image = relation.image;
        ImageView imageView = productImage;
        if (imageView == null) {
            // Both checks throw before any loading starts when the view or the global strategy is
            // missing.
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        DisplayOptions options = ImageManager.Holder.INSTANCE.options;
        ((GlideStrategy) strategy).loadImage(image, imageView, options);
        nameText.setText(relation.fullname);
        SpannableString rmb = new SpannableString(CommonUtils.getString(R.string.rmb_unit) + relation.price);
        // The span covers only index 0 to 1, shrinking the first character (the unit, when it is
        // one character long) to 10dp while the number keeps the view's size. Example: a price of
        // 99 gives the unit followed by "99".
        rmb.setSpan(priceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(rmb);

        //可以购买,且库存大于0 时才可以把货品加入购物车
        confirmButton.setEnabled(relation.status && relation.stock > 0);
    }
}
