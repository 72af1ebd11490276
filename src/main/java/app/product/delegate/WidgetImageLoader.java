/*
 * Loads a home widget's content image into its ImageView through the global ImageManager strategy
 * and default display options. A null view or an unset strategy ends in a RuntimeException.
 */
package app.product.delegate;

import android.widget.ImageView;

import app.view.adapter.ViewHolder;
import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;

public class WidgetImageLoader implements ViewHolder.ImageLoader {

    @Override
    public void load(ImageView view, String url) {
        if (view == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }

        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }

        // The strategy is cast to GlideStrategy on the next line, so any other strategy type fails
        // there.
        DisplayOptions defaultOptions = ImageManager.Holder.INSTANCE.defaultOptions;
        ((GlideStrategy) strategy).load(url, view, defaultOptions);
    }
}
