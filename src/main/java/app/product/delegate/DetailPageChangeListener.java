/*
 * On each banner page change, updates the video play control for the new page and refreshes the
 * page indicator.
 */
package app.product.delegate;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.component_product.entity.ProductDetail;

public class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ProductDetail product;
    public final ProductBannerTitleDelegate detailAdapter;

    public DetailPageChangeListener(ProductBannerTitleDelegate detailAdapter, ProductDetail product) {
        this.detailAdapter = detailAdapter;
        this.product = product;
    }

    @Override
    public void onPageSelected(int position) {
        ProductBannerTitleDelegate.dispatchUpdateVideoPlayVisibility(detailAdapter, product, position);
        // Positions are zero-based and the indicator is one-based. For example, selecting position
        // 2 shows 3 of the total from countBannerItems.
        detailAdapter.updatePageIndicator(position + 1, detailAdapter.countBannerItems(product));
    }
}
