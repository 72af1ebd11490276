package app.image;

import android.widget.ImageView;

import app.image.glide.GlideStrategy;

import com.bumptech.glide.Glide;

/**
 * 图片加载管理：全局加载策略与默认显示参数
 */
public class ImageManager {
    public ImageStrategy strategy = new GlideStrategy();
    public DisplayOptions defaultOptions = new DisplayOptions();
    /** Options of plain loads; the default options unless set apart. */
    public DisplayOptions options = defaultOptions;

    public static ImageManager getInstance() {
        return Holder.INSTANCE;
    }

    public void setDefaultOptions(DisplayOptions options) {
        this.defaultOptions = options;
        this.options = options;
    }

    /** Drops whatever load is pending for the view, before the view shows something else. */
    public void load(ImageView view) {
        Glide.with(view).clear(view);
    }

    public static class Holder {
        public static final ImageManager INSTANCE = new ImageManager();
    }
}
