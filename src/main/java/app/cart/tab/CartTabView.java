/*
 * Cart tab that adds a count badge to the bottom tab, using its own layout that contains the badge
 * view.
 */
package app.cart.tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.nortenix.jxyp.R;

public class CartTabView extends BottomTabView {

    public TextView cartNumTv;

    public CartTabView(@DrawableRes int iconRes, @DrawableRes int selectedIconRes, String title) {
        super(iconRes,selectedIconRes,title);
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        cartNumTv = (TextView) findView(R.id.item_tab_cart_num_tv);
    }

    public void setCartCount(int count){
        StringBuilder sb = new StringBuilder(String.valueOf(count));
        if(count > 99){
            sb.append("+");
        }
        // Zero or negative counts hide the badge with INVISIBLE, which keeps its layout space;
        // setCartCount needs onTabSelected to have bound cartNumTv.
        cartNumTv.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        cartNumTv.setText(sb.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_bottom_navigation_cart_tab_view;
    }
}
