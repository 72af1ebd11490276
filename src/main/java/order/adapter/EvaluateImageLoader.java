/*
 * Loads a review row's product picture through the app-wide image strategy with its default
 * display options. The adapter passed to the constructor is not used.
 */
package order.adapter;

import android.widget.ImageView;

import app.view.adapter.ViewHolder;
import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;

public class EvaluateImageLoader implements ViewHolder.ImageLoader {
    public EvaluateImageLoader(EvaluateOrderAdapter evaluateOrderAdapter) {

    }

    @Override
    public void load(ImageView img, String url) {
        if (null == img) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }

        // Fails fast when no global strategy is set. The cast means any strategy other than
        // GlideStrategy throws ClassCastException.
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (null == strategy) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }

        DisplayOptions options = ImageManager.Holder.INSTANCE.defaultOptions;
        ((GlideStrategy) strategy).load(url, img, options);
    }
}
