/*
 * Holds the settings that one image load reads: placeholder and error images, corner rounding,
 * circle crop, cross-fade and scale type. copy returns a separate object, so a request can change
 * its own settings without touching the shared defaults. The drawables are shared by reference.
 */
package app.image;

import android.graphics.drawable.Drawable;

/**
 * 图片显示参数：占位图、错误图、圆角、圆形、淡入、缩放方式
 */
public class DisplayOptions {
    public static final int SCALE_FIT_CENTER = 0;
    public static final int SCALE_CENTER_CROP = 1;

    /**
     * Zero means no resource, because the loaders skip a zero id.
     */
    public int placeholderRes;
    public int errorRes;
    public Drawable placeholderDrawable;
    public Drawable errorDrawable;
    public boolean rounded;
    /** Corner radius in px when rounded. */
    public int cornerRadius;
    public boolean circleCrop;
    public boolean crossFade;
    /**
     * GlideStrategy reads scaleType only when neither circleCrop nor rounding applies.
     */
    public int scaleType = SCALE_CENTER_CROP;

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }

    public DisplayOptions copy() {
        DisplayOptions options = new DisplayOptions();
        options.placeholderRes = placeholderRes;
        options.errorRes = errorRes;
        options.placeholderDrawable = placeholderDrawable;
        options.errorDrawable = errorDrawable;
        options.rounded = rounded;
        options.cornerRadius = cornerRadius;
        options.circleCrop = circleCrop;
        options.crossFade = crossFade;
        options.scaleType = scaleType;
        return options;
    }
}
