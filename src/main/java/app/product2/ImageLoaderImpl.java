/*
 * Loads product images through the globally set ImageManager strategy with its default options.
 * The constructor ignores the adapter passed to it.
 */
package app.product2;

import android.widget.ImageView;

import app.view.adapter.ViewHolder;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;

public class ImageLoaderImpl implements ViewHolder.ImageLoader {

    public ImageLoaderImpl(GuessProductsDelegate adapter) {

    }

    @Override
    public void load(ImageView view, String url) {
        // A null target view throws at once.
        if (view == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }

        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        // A strategy must already be set globally. The cast also requires it to be a
        // GlideStrategy, or a ClassCastException follows.
        if (strategy != null) {
            ((GlideStrategy) strategy).load(url, view, ImageManager.Holder.INSTANCE.defaultOptions);
        } else {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
    }
}
