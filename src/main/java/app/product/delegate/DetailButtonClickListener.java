/*
 * Shows the promotion dialog held by the host title delegate on every tap. The dialog is read at
 * tap time, so it must be built before the first tap.
 */
package app.product.delegate;

import android.view.View;

public class DetailButtonClickListener implements View.OnClickListener {
    public final ProductBannerTitleDelegate host;

    public DetailButtonClickListener(ProductBannerTitleDelegate hostTitleDelegate) {
        this.host = hostTitleDelegate;
    }

    @Override
    public void onClick(View v) {
        host.promotionInfo.dialog.show();
    }
}
