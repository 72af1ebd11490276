/*
 * Pages through a list of image urls, one zoomable PhotoView per url. Every view is created on the
 * first instantiateItem call and kept in photoViews, so each position reuses its own view. Each
 * instantiation loads the url through the global image strategy and adds the view to the pager.
 * destroyItem only detaches the view, and it stays cached for when the page returns.
 */
package app.product.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import app.image.DisplayOptions;
import app.image.ImageManager;
import app.image.ImageStrategy;
import app.image.glide.GlideStrategy;

/**
 * 可缩放的大图浏览适配器
 */
public class ZoomImagePagerAdapter extends PagerAdapter {

    public List<String> images;
    public Context context;
    public List<PhotoView> photoViews;

    public ZoomImagePagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, because instantiateItem returns the PhotoView it added.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = images.size();
        // Built once, sized to the list as it is at that first call, with one view per position.
        if (photoViews == null) {
            photoViews = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                PhotoView imageView = new PhotoView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoViews.add(imageView);
            }
        }

        PhotoView photoView = photoViews.get(position);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String imageUrl = images.get(position);

        if (photoView == null) {
            throw new RuntimeException("ImageLoader's view can not be null!!!");
        }
        ImageStrategy strategy = ImageManager.Holder.INSTANCE.strategy;
        if (strategy == null) {
            throw new RuntimeException("ImageLoaderManager must setGlobalLoaderStrategy()!!!");
        }
        DisplayOptions options = ImageManager.Holder.INSTANCE.options;
        ((GlideStrategy) strategy).loadImage(imageUrl, photoView, options);
        // -1 is MATCH_PARENT, so the page fills the pager in both directions.
        container.addView(photoView, -1, -1);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches from the container. The PhotoView stays in photoViews and is added again
        // if the page comes back.
        container.removeView((View) object);
    }
}
