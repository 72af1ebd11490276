/*
 * Describes one image load. Each request starts from a copy of the manager's default options, so
 * the setters here change only this request. into either passes the options to the global strategy
 * or, once roundedCorners has been called, loads through Glide directly with the corner transform.
 */
package app.image;

import android.widget.ImageView;

import app.image.glide.transform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 单次图片加载：图片地址、显示参数，圆形或圆角
 */
public class ImageRequest {
    public Object model;
    private final DisplayOptions options = ImageManager.Holder.INSTANCE.defaultOptions.copy();
    private RoundedCornersTransformation corners;

    public DisplayOptions getOptions() {
        return options;
    }

    public void setPlaceholderRes(int res) {
        options.placeholderRes = res;
    }

    public void setErrorRes(int res) {
        options.errorRes = res;
    }

    public void circleCrop() {
        options.circleCrop = true;
    }

    public void roundedCorners(int radius, boolean scale, int borderWidth, int borderColor) {
        corners = new RoundedCornersTransformation(radius, scale, borderWidth, borderColor);
    }

    public void into(ImageView view) {
        // Without rounded corners, the strategy applies circle crop, scale type, drawables and
        // cross-fade.
        if (corners == null) {
            ImageManager.Holder.INSTANCE.strategy.loadImage(model, view, options);
            return;
        }
        // This path uses only the placeholder and error resource ids. Drawables, circleCrop,
        // scaleType and crossFade in options are not applied here.
        RequestOptions requestOptions = new RequestOptions().transform(corners);
        if (options.placeholderRes != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderRes);
        }
        if (options.errorRes != 0) {
            requestOptions = requestOptions.error(options.errorRes);
        }
        Glide.with(view).load(model).apply(requestOptions).into(view);
    }
}
