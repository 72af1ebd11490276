/*
 * Loads a cart row's image URL into its ImageView through the global image manager's strategy and
 * default options. It throws RuntimeException when the view is null or no strategy is registered.
 */
package app.product.delegate;

import android.widget.ImageView;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.view.adapter.ViewHolder;

public class CartPictureLoader implements ViewHolder.ImageLoader {
    /**
     * The adapter argument is not kept, so the loader holds no state.
     */
    public CartPictureLoader(CartAdapter cartAdapter) {

    }

    @Override
    public void load(ImageView v, String data) {
        if (v == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        // The options are read on every call, and the cast that follows requires the registered
        // strategy to be the Glide one.
        DisplayOptions options = ImageManager.Holder.INSTANCE.defaultOptions;
        ((GlideStrategy) strategy).load(data, v, options);
    }
}
