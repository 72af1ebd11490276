/*
 * Click handler for one banner image. It keeps the creator that built the image and that image's
 * content bean, and forwards each click with both to the creator's delegate.
 */
package app.product.delegate;

import android.view.View;

import com.nortenix.component_product.entity.HomeInfo;

public class BannerItemClickListener implements View.OnClickListener {
    public final BannerViewCreator creator;
    public final HomeInfo.ShopDecorateResultsBean.ContentBean bean;

    public BannerItemClickListener(BannerViewCreator creator, HomeInfo.ShopDecorateResultsBean.ContentBean bean) {
        this.creator = creator;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        creator.delegate.a(v, bean);
    }
}
