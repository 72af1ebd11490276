/*
 * Builds one full-size ImageView per banner page from a URL string and loads it through the global
 * image manager's strategy with its default options. Each view gets a BannerClickListener that
 * carries the page position and URL. The stored title delegate and product detail are what that
 * listener reads at tap time to choose between video and image handling.
 */
package app.product.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nortenix.component_product.entity.ProductDetail;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;
import app.ui.banner.BannerViewFactory;

public class BannerPagerAdapter extends BannerViewFactory {
    public final ProductBannerTitleDelegate detailAdapter;
    public final ProductDetail detail;

    public BannerPagerAdapter(ProductBannerTitleDelegate detailAdapter, ProductDetail product) {
        this.detailAdapter = detailAdapter;
        this.detail = product;
    }

    @Override
    public View createView(Context context, int position, Object data) {
        // Page data must be a String URL; any other type fails here with ClassCastException.
        String url = (String) data;
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageManager manager = ImageManager.Holder.INSTANCE;
        ImageStrategy strategy = manager.strategy;
        // Fails fast when no global loader strategy has been registered. The cast below also
        // requires that strategy to be the Glide one.
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        DisplayOptions options = manager.defaultOptions;
        ((GlideStrategy) strategy).load(url, image, options);
        image.setOnClickListener(new BannerClickListener(BannerPagerAdapter.this, position, url));
        return image;
    }
}
