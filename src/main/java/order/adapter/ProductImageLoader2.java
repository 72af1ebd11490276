/*
 * Image loader that loads a URL into an ImageView through the globally registered strategy, using
 * the manager's default display options; the constructor's adapter argument is not stored.
 */
package order.adapter;

import android.widget.ImageView;

import app.view.adapter.ViewHolder;
import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;

public class ProductImageLoader2 implements ViewHolder.ImageLoader {

    public ProductImageLoader2(OrderProductAdapter adapter) {}

    @Override
    public void load(ImageView view, String url) {
        // A null view or a missing global strategy throws RuntimeException instead of skipping the
        // load.
        if (view == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        final ImageStrategy sp = ImageManager.Holder.INSTANCE.strategy;
        if (sp == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        // The registered strategy must be a GlideStrategy, or the cast throws.
        DisplayOptions options = ImageManager.Holder.INSTANCE.defaultOptions;
        ((GlideStrategy) sp).load(url, view, options);
    }
}
