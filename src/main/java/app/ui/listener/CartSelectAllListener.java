/*
 * Click handler for the cart's select-all checkbox. It copies the checkbox state onto each
 * eligible item, clears every other item, then refreshes the bar's summary and redraws the cart
 * list.
 */
package app.ui.listener;

import android.view.View;

import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.component_product.widget.CartBottomBar;

import product.allproduct.CartFragment.CartActivityListener;

public class CartSelectAllListener  implements View.OnClickListener {
    public final CartBottomBar bar;

    public CartSelectAllListener(CartBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // A null or empty item list ends the click with nothing changed.
        if (bar.items == null) {
            return;
        }

        if (bar.items.size() == 0) {
            return;
        }

        for (int i = 0; i < bar.items.size(); i++) {
            CartInfo.ItemsBean itemsBean = bar.items.get(i);
            // 非管理模式下，库存不足或状态不可用的商品不选中
            boolean outOfStock = itemsBean.type != 2 && itemsBean.stock <= 0;
            boolean invalid = !itemsBean.status || outOfStock;
            if (bar.manageMode || !invalid) {
                itemsBean.isChecked = bar.selectAllCb.isChecked();
            } else {
                itemsBean.isChecked = false;
            }
        }
        // The summary runs after every flag is set, so its totals reflect the final selection.
        bar.refreshSummary(bar.items);

        if (bar.listener != null) {
            ((CartActivityListener) bar.listener).fragment.cartAdapter.notifyDataSetChanged();
        }
    }
}
