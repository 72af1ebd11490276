/*
 * Specification tag handler that makes the tapped relation the dialog's selection and shows it
 * again.
 */
package product.dialog;

import android.view.View;

import com.nortenix.component_product.entity.ProductDetail;
import com.nortenix.ui.flow.FlowLayout;
import com.nortenix.ui.flow.TagFlowLayout;

import java.util.List;

class SpecificationTagClickListener implements TagFlowLayout.OnTagClickListener {

    private final AddToCartDialog dialog;

    SpecificationTagClickListener(AddToCartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        ProductDetail product = dialog.product;
        // These guards cover taps that come before bindProduct, or a product that has no
        // relations.
        if (product == null) {
            return false;
        }

        List<ProductDetail.RelationResultsBean> relationResults = product.relationResults;
        if (relationResults == null) {
            return false;
        }

        // position indexes relationResults directly, because bindProduct gave the tag adapter this
        // same list.
        dialog.selectedResult = relationResults.get(position);

        //显示货品
        dialog.showRelation(dialog.selectedResult);

        return false;
    }
}
