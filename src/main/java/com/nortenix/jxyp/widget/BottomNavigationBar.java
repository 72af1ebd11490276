/*
 * Bottom tab bar whose four tabs are built from parallel icon, selected-icon and title arrays, in
 * the same order as MainActivity's fragments. Every constructor leads to the three-argument one,
 * which builds the tabs and selects tab 0. Index 2 is a CartTabView, so setCartNum can show a
 * count on it.
 */
package com.nortenix.jxyp.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.util.CommonUtils;
import app.cart.tab.BottomTabView;
import app.cart.tab.CartTabView;
import app.tabs.BaseTabPage;

import com.nortenix.jxyp.R;
import com.nortenix.ui.tab.TabsNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends TabsNavigationBar {

    ///<editor-fold desc="成员变量">
    public List<BaseTabPage> tabItems = new ArrayList<>();

    /**
     * The three arrays are read together by the loop in initialize, which runs to
     * titleResIds.length, so they must keep the same length and order.
     */
    public int[] iconResIds = {
            R.drawable.ic_tab_home,
            R.drawable.ic_tab_all,
            R.drawable.ic_tab_cart,
            R.drawable.ic_tab_my
    };

    public int[] selectedIconResIds = {
            R.drawable.ic_tab_home_selected,
            R.drawable.ic_tab_all_selected,
            R.drawable.ic_tab_cart_selected,
            R.drawable.ic_tab_my_selected
    };

    public int[] titleResIds = {
            R.string.home,
            R.string.all,
            R.string.cart,
            R.string.my
    };

    ///</editor-fold>

    ///<editor-fold desc="父类方法">
    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    ///</editor-fold>

    ///<editor-fold desc="成员方法">
    private void initialize() {
        tabItems.clear();
        for (int i = 0; i < titleResIds.length; i++) {
            // Only the cart slot gets a CartTabView; setCartNum expects it at index 2, and its
            // cast fails if another tab type is there.
            if (i == 2) {
                tabItems.add(new CartTabView(iconResIds[i], selectedIconResIds[i], CommonUtils.getResString(titleResIds[i])));
            } else {
                tabItems.add(new BottomTabView(iconResIds[i], selectedIconResIds[i], CommonUtils.getResString(titleResIds[i])));
            }
        }
        setTabs(tabItems);
        setSelectedIndex(0);
    }

    public void setCartNum(int cartNum) {
        CartTabView cartTabView = (CartTabView) tabItems.get(2);
        cartTabView.setCartCount(cartNum);
    }
    ///</editor-fold>
}
