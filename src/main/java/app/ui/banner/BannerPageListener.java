/*
 * Keeps a looping banner away from the ends of its page range by jumping, without animation, to
 * the banner's head or tail jump position when the first or last page is selected.
 */
package app.ui.banner;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.ui.banner.EasyBanner;

public class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final EasyBanner banner;

    public BannerPageListener(EasyBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void onPageSelected(int position) {
        if(!banner.loop ){
            return;
        }

        if (position == 0) {
            banner.setCurrentItem(banner.headJumpPosition, false);
        } else if (position == banner.bannerAdapter.getCount() - 1) {
            banner.setCurrentItem(banner.tailJumpPosition, false);
        }
    }
}
