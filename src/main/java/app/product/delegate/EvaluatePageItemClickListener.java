/*
 * Handles taps in an evaluation's media grid, where a video, when present, fills the first cell
 * ahead of the images. A tap either plays the video or previews the image list starting at the
 * tapped image.
 */
package app.product.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nortenix.component_product.entity.ProductEvaluate;
import app.util.CommonUtils;

public class EvaluatePageItemClickListener implements AdapterView.OnItemClickListener {

    private final ProductEvaluate evaluate;

    public EvaluatePageItemClickListener(ProductEvaluateDelegate delegate, ProductEvaluate evaluate) {

        this.evaluate = evaluate;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (TextUtils.isEmpty(evaluate.video)) {
            CommonUtils.previewImages(position, evaluate.images);
        } else {
            // 有视频时第一项为视频，图片下标需减一
            if (position == 0) {
                CommonUtils.playVideo(evaluate.video);
            } else {
                // For example, with a video and three images, tapping position 2 previews images
                // from index 1, which is the second image.
                CommonUtils.previewImages(position - 1, evaluate.images);
            }
        }
    }
}
