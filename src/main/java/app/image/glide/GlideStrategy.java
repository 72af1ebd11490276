/*
 * Turns DisplayOptions into a Glide request. It picks one shape transform, then the placeholder
 * and error images, then an optional cross-fade, and loads into the view. load does the same as
 * loadImage for a String url.
 */
package app.image.glide;

import android.widget.ImageView;

import app.image.DisplayOptions;
import app.image.ImageStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 使用 Glide 加载图片
 */
public class GlideStrategy implements ImageStrategy {

    public void load(String url, ImageView view, DisplayOptions options) {
        loadImage(url, view, options);
    }

    @Override
    public void loadImage(Object model, ImageView view, DisplayOptions options) {
        // A null options falls back to a fresh DisplayOptions, which gives centre crop and no
        // placeholder or error image.
        if (options == null) {
            options = new DisplayOptions();
        }
        RequestOptions requestOptions = new RequestOptions();
        // Circle crop wins over rounding. Rounding needs both the flag and a radius above zero, so
        // rounded with radius 0 falls through to the scale type, which is centre crop by default.
        if (options.circleCrop) {
            requestOptions = requestOptions.transform(new CircleCrop());
        } else if (options.rounded && options.cornerRadius > 0) {
            requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(options.cornerRadius));
        } else {
            requestOptions = options.scaleType == DisplayOptions.SCALE_FIT_CENTER
                    ? requestOptions.transform(new FitCenter()) : requestOptions.transform(new CenterCrop());
        }
        // A drawable wins over a resource id, and an id of zero counts as unset.
        if (options.placeholderDrawable != null) {
            requestOptions = requestOptions.placeholder(options.placeholderDrawable);
        } else if (options.placeholderRes != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderRes);
        }
        if (options.errorDrawable != null) {
            requestOptions = requestOptions.error(options.errorDrawable);
        } else if (options.errorRes != 0) {
            requestOptions = requestOptions.error(options.errorRes);
        }
        if (options.crossFade) {
            Glide.with(view).load(model).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(view);
        } else {
            Glide.with(view).load(model).apply(requestOptions).into(view);
        }
    }
}
