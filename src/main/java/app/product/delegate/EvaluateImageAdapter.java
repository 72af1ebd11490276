/*
 * List adapter for a review's media grid. Each EvaluateImage loads its url into the cell's image
 * through EvaluateImageLoader. The play icon appears only on entries flagged as video.
 */
package app.product.delegate;

import android.content.Context;
import android.view.View;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.EvaluateImage;

import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;

public class EvaluateImageAdapter extends BaseListAdapter<EvaluateImage> {
    public EvaluateImageAdapter(Context context) {
        super(context, R.layout.product_item_gv_product_evaluate_image);
    }

    @Override
    public void bindView(ItemHolder itemHolder, int index, EvaluateImage data) {
        ViewHolder viewHolder = itemHolder.viewHolder;
        viewHolder.loadImage(R.id.product_evaluate_img, data.url, new EvaluateImageLoader(this));
        // INVISIBLE rather than GONE keeps the icon's space, so every cell keeps the same layout
        // whether or not it shows the icon.
        viewHolder.setVisibility(R.id.product_evaluate_play_img, data.isVideo ? View.VISIBLE : View.INVISIBLE);
    }
}
