/*
 * Image loader that ViewHolder.loadImage uses for product rows. It loads a URL into an ImageView
 * through the global ImageManager's strategy, cast to GlideStrategy, with the manager's default
 * display options.
 */
package app.product.delegate;

import android.widget.ImageView;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.view.adapter.ViewHolder;

public class ProductImageLoader implements ViewHolder.ImageLoader {
    public ProductImageLoader(ProductListDelegate productListDelegate) {}

    @Override
    public void load(ImageView imageView, String url) {
        // A null view or a global strategy that was never set fails at once with a
        // RuntimeException instead of loading.
        if (imageView == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        } else {
            ImageManager imageManager = ImageManager.Holder.INSTANCE;
            ImageStrategy strategy = imageManager.strategy;
            if (strategy == null) {
                throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
            } else {
                DisplayOptions options = imageManager.defaultOptions;
                ((GlideStrategy) strategy).loadImage(url, imageView, options);
            }
        }
    }
}
