/*
 * Loads an image model into a view with the given display options.
 */
package app.image;

import android.widget.ImageView;

/**
 * 图片加载策略
 */
public interface ImageStrategy {
    void loadImage(Object model, ImageView view, DisplayOptions options);
}
