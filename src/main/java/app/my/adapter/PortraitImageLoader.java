/*
 * Loads a member portrait into an image view with Glide, showing the bundled default portrait as a
 * thumbnail while the requested path loads. Both requests are shaped by the header adapter's
 * shared portraitOptions.
 */
package app.my.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nortenix.component_my.R;

import app.view.adapter.ViewHolder;

/**
 * @Title: PortraitImageLoader
 */
public class PortraitImageLoader implements ViewHolder.ImageLoader {
    public final MyHeaderDelegateAdapter header;

    public PortraitImageLoader(MyHeaderDelegateAdapter header) {
        this.header = header;
    }

    @Override
    public void load(ImageView view, String path) {
        // The thumbnail gets the same options, so it shows with the same crop as the final image.
        RequestBuilder<Drawable> thumbnail = Glide.with(view)
                .load(Integer.valueOf(R.drawable.ic_default_portrait));
        thumbnail.apply(header.portraitOptions);
        RequestBuilder<Drawable> request = Glide.with(view).load(path);
        request.thumbnail(thumbnail);
        request.apply(header.portraitOptions);
        request.into(view);
    }
}
