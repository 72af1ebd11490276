/*
 * Shows each product specification as a tag in a single-select flow layout. Specs with status
 * false or stock of zero or less are drawn grey. They stay grey on select and unselect, because
 * applyUnavailableStyle runs after each style change. getItemType marks the tag whose text equals
 * selectedSpec and records its position in selectedPosition.
 */
package app.product.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.ui.flow.FlowLayout;

import app.ui.flow.FlowAdapter;
import app.util.CommonUtils;

public class SpecificationAdapter extends FlowAdapter<ProductDetail.RelationResultsBean> {
    public Context context;
    /**
     * Set by the caller before the tags are built. When it is null or empty, no tag matches and
     * getItemType returns -1 for all of them.
     */
    public String selectedSpec;
    public int selectedPosition;

    public SpecificationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createView(FlowLayout parent, int position, ProductDetail.RelationResultsBean item) {
        TextView spec = (TextView) LayoutInflater.from(context).inflate(R.layout.product_item_flow_specification, parent, false);
        spec.setText(item.specification);
        // Available specs, with status true and stock above zero, get C0CADF text and the rest get
        // DFDFDF. The background is left to the selection callbacks.
        int color = CommonUtils.getColor((item.status && item.stock > 0) ? R.color.color_C0CADF : R.color.color_DFDFDF);
        spec.setTextColor(color);
        return spec;
    }

    /** One specification at a time. */
    @Override
    public boolean isSingleSelect() {
        return true;
    }

    @Override
    public int getItemType(int position, ProductDetail.RelationResultsBean item) {
        // selectedSpec "L" among ["M", "L"] returns -1 for "M" and 1 for "L", and sets
        // selectedPosition to 1.
        if (!TextUtils.isEmpty(selectedSpec) && item.specification.equals(selectedSpec)) {
            selectedPosition = position;
            return selectedPosition;
        }
        return -1;
    }

    @Override
    public void onItemSelected(int position, View item) {
        final TextView holder = (TextView) item;
        applyStyle(holder, R.color.color_FF5900, R.drawable.product_bg_specification_orange);
        // Runs after the orange style, so an unavailable spec is still drawn grey when selected.
        applyUnavailableStyle(position, holder);
    }

    @Override
    public void onItemUnselected(int position, View item) {
        final TextView holder = (TextView) item;
        applyStyle(holder, R.color.color_C0CADF, R.drawable.product_bg_specification_gray);
        applyUnavailableStyle(position, holder);
    }

    public final void applyStyle(TextView holder, int textColor, int bgResId) {
        holder.setTextColor(CommonUtils.getColor(textColor));
        holder.setBackgroundResource(bgResId);
    }

    public final void applyUnavailableStyle(int position, TextView holder) {
        // Looks up the bean by position, so the position must index the same items list the tags
        // were built from.
        ProductDetail.RelationResultsBean bean = items.get(position);
        if (!bean.status || bean.stock <= 0) {
            applyStyle(holder, R.color.color_DFDFDF, R.drawable.product_bg_specification_gray);
        }
    }

}
