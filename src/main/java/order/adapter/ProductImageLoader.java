/*
 * Loads a product picture into a row's image view through the global image strategy and its
 * default options. The constructor argument is ignored.
 */
package order.adapter;

import android.widget.ImageView;

import app.view.adapter.ViewHolder;
import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;

public class ProductImageLoader implements ViewHolder.ImageLoader {
    public ProductImageLoader(Object adapter) {
    }

    @Override
    public void load(ImageView img, String url) {
        if (null == img) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }

        // Throws when no strategy is registered, and the cast requires that strategy to be a
        // GlideStrategy.
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (null == strategy) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }

        DisplayOptions options = ImageManager.Holder.INSTANCE.defaultOptions;
        ((GlideStrategy) strategy).load(url, img, options);
    }
}
