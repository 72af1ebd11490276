/*
 * Supplies one tag view per discount to a flow layout, using the coupon name as the tag text. Each
 * created tag holds the context passed at construction.
 */
package app.product.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.ui.flow.FlowLayout;

import app.ui.flow.FlowAdapter;

public class DiscountTagAdapter extends FlowAdapter {

    public Context context;

    public DiscountTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createView(FlowLayout parent, int position, Object data) {
        ProductDetail.DiscountsBean bean = (ProductDetail.DiscountsBean) data;
        // Inflated with attachToRoot false, so the parent's layout params apply but the view comes
        // back unattached for the caller to add.
        TextView tagValue = (TextView) LayoutInflater.from(context).inflate(R.layout.product_item_tag_product_discount, parent, false);
        tagValue.setText(bean.couponName);
        return tagValue;
    }
}
