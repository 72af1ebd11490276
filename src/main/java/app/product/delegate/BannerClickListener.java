/*
 * Handles a tap on one banner page: on a product with a video, page 0 opens video playback, and
 * every other page goes to the title delegate's image handler with an index that skips the video
 * page.
 */
package app.product.delegate;

import android.text.TextUtils;
import android.view.View;

public class BannerClickListener implements View.OnClickListener {
    public final BannerPagerAdapter banner;
    public final int index;
    public final String url;

    public BannerClickListener(BannerPagerAdapter banner, int index, String url) {
        this.banner = banner;
        this.index = index;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.banner.detail.video) && index == 0) {
            ProductBannerTitleDelegate.dispatchNavigateToDisplayVideo(this.banner.detailAdapter, v, url);
        } else {
            if (this.banner.detailAdapter.videoAndImageUrls != null) {
                // When there is a video, page 0 is the video, so the image index is one lower than
                // the page. For example, tapping page 3 passes 2. Without a video, the page index
                // is passed unchanged.
                int currentIndex = TextUtils.isEmpty(this.banner.detail.video) ? index : index - 1;
                this.banner.detailAdapter.a(v, currentIndex);
            }
        }
    }
}
