/*
 * Builds one view per banner page. Each content bean becomes an ImageView stretched to fill its
 * bounds, with the picture loaded through the global image manager's strategy and options. Clicks
 * on the image go back to the owning home-banner adapter.
 */
package app.product.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nortenix.component_product.entity.HomeInfo;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.ui.banner.BannerViewFactory;

public class BannerViewCreator extends BannerViewFactory {

    public final HomeBannerDelegateAdapter delegate;

    public BannerViewCreator(HomeBannerDelegateAdapter adapter) {
        this.delegate = adapter;
    }

    @Override
    public View createView(Context context, int position, Object data) {
        // The banner must be fed ContentBean items; any other type fails here with
        // ClassCastException.
        HomeInfo.ShopDecorateResultsBean.ContentBean bean = (HomeInfo.ShopDecorateResultsBean.ContentBean) data;
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        String image = bean.image;
        ImageManager manager = ImageManager.Holder.INSTANCE;
        ImageStrategy strategy = manager.strategy;
        // A strategy has to be set on the image manager before any page is built; otherwise page
        // creation throws.
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        DisplayOptions options = manager.options;
        ((GlideStrategy) strategy).loadImage(image, img, options);
        // Each page gets its own listener bound to its own bean, so a click always reports the
        // page that was tapped.
        img.setOnClickListener(new BannerItemClickListener(this, bean));
        return img;
    }
}
