/*
 * Shows the host's promotion dialog for a tap on any list entry; position and id are not read, so
 * every entry opens the same dialog.
 */
package app.product.delegate;

import android.view.View;
import android.widget.AdapterView;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final ProductBannerTitleDelegate host;

    public DialogItemClickListener(ProductBannerTitleDelegate host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.promotionInfo.dialog.show();
    }
}
