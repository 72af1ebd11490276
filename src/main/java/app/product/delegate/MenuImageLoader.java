/*
 * Image loader for home menu cells. It loads a url into an ImageView through the strategy and
 * display options held by the global image manager.
 */
package app.product.delegate;

import android.widget.ImageView;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.view.adapter.ViewHolder;

public class MenuImageLoader implements ViewHolder.ImageLoader {

    public MenuImageLoader(HomeMenuDelegateAdapter adapter) {

    }

    @Override
    public void load(ImageView view, String url) {
        // A null target view throws at once instead of skipping the load, and so does a strategy
        // left unset on the image manager.
        if (view == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        DisplayOptions options = ImageManager.Holder.INSTANCE.options;
        ((GlideStrategy) strategy).loadImage(url, view, options);
    }
}
