/*
 * Handles taps in a review's media grid by mapping the tapped grid position back to the review's
 * video or to its image list.
 */
package app.product.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nortenix.component_product.entity.ProductEvaluate;

import app.util.CommonUtils;

public class EvaluateItemClickListener implements AdapterView.OnItemClickListener {

    public final ProductEvaluate productEvaluate;

    public EvaluateItemClickListener(ProductEvaluateDelegateAdapter delegateAdapter, ProductEvaluate productEvaluate) {
        this.productEvaluate = productEvaluate;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When a video exists it fills position 0 and every image sits one place later: position 3
        // previews image index 2. Without a video, positions match image indices directly.
        if (!TextUtils.isEmpty(productEvaluate.video)) {
            if (position == 0) CommonUtils.playVideo(productEvaluate.video);
            else CommonUtils.previewImages(position - 1, productEvaluate.images);
        } else {
            CommonUtils.previewImages(position, productEvaluate.images);
        }
    }
}
