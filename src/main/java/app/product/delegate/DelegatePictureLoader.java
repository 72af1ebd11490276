/*
 * Loads a product description image URL into its ImageView with the global image manager's
 * strategy and default options. It throws RuntimeException when the view is null or no strategy is
 * registered.
 */
package app.product.delegate;

import android.widget.ImageView;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.view.adapter.ViewHolder;

public class DelegatePictureLoader implements ViewHolder.ImageLoader {

    /**
     * The delegate argument is not stored, so creating one loader per bind costs only an
     * allocation.
     */
    public DelegatePictureLoader(ProductPictureDelegate delegate) {
    }

    @Override
    public void load(ImageView view, String url) {
        if (view == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        // Options are fetched on every load, so a change to the manager's defaults applies to
        // later loads.
        DisplayOptions options = ImageManager.Holder.INSTANCE.defaultOptions;
        ((GlideStrategy) strategy).load(url, view, options);
    }
}
