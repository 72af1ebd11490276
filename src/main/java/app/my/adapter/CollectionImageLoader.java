/*
 * Loads a collection product image into an ImageView through the globally registered image
 * strategy, which must be a GlideStrategy. The corners are rounded to the adapter's radiusPx and
 * the image cross-fades in.
 */
package app.my.adapter;

import android.widget.ImageView;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.view.adapter.ViewHolder;

public class CollectionImageLoader implements ViewHolder.ImageLoader {
    public final MyCollectionAdapter adapter;

    public CollectionImageLoader(MyCollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void load(ImageView imageView, String url) {
        int radius = adapter.radiusPx;
        DisplayOptions options = new DisplayOptions();
        options.rounded = true;
        options.cornerRadius = radius;
        options.crossFade = true;
        options.placeholderRes = 0;
        options.errorRes = 0;
        // The options are built first, but a null view still fails with a RuntimeException before
        // any strategy lookup.
        if (imageView == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        // The strategy comes from the ImageManager singleton. It must be registered before the
        // first load, or every call throws.
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        DisplayOptions displayOptions = options == null ? ImageManager.Holder.INSTANCE.defaultOptions : options;
        ((GlideStrategy) strategy).load(url, imageView, displayOptions);
    }
}
