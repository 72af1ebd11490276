/*
 * One tab of the product list sort bar, built from a fixed layout for a given index. Indexes 0 to
 * 2 pick the tab's title from titleResIds. Tabs 1 and 2 also show an icon from iconResIds chosen
 * by sortState, where 0 is the neutral image and the sort listeners load state 1 descending and
 * state 2 ascending. Showing the tab resets its state to 1, hiding resets it to 0, and toggleSort
 * flips it between 1 and 2.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import com.nortenix.component_product.R;

import app.tabs.BaseTabPage;
import app.util.CommonUtils;


public class ProductListTabView extends BaseTabPage {
    public int[] titleResIds = new int[]{
            R.string.synthesis,
            R.string.sales,
            R.string.price,
    };

    public int[] iconResIds = new int[]{
            R.drawable.ic_switch,
            R.drawable.ic_switch_desc,
            R.drawable.ic_switch_asc,
    };

    /**
     * Set by the constructor and used as an index into titleResIds, so it must be 0, 1 or 2.
     */
    public int tabIndex = -1;
    public TextView titleView;

    /**
     * Also used as an index into iconResIds, so it stays within 0 to 2.
     */
    public int sortState = 0;

    public ProductListTabView(int tabIndex) {
        super(R.layout.product_widget_product_list_tab_view);
        this.tabIndex = tabIndex;
    }

    @Override
    public void onTabSelected() {
        // titleView is assigned here, so toggleSort and onVisibilityChanged depend on this method
        // having run first.
        titleView = (TextView) findView(R.id.product_list_tab_tv);

        if (tabIndex != -1) {
            final String title = CommonUtils.getString(titleResIds[tabIndex]);
            SpannableString titleTmp = new SpannableString(title);
            // The span covers the whole title and draws it in fake bold.
            titleTmp.setSpan(new CharacterStyle() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setFakeBoldText(true);
                }
            }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(titleTmp);
        }

        if (tabIndex == 1 || tabIndex == 2) {
            // Shows the neutral icon without changing sortState.
            setTabIcon(titleView, 0);
        }
    }

    public void toggleSort() {
        if (tabIndex == 1 || tabIndex == 2) {
            // Moves from 0 to 1, from 1 to 2 and from 2 back to 1. Tab 0 is left unchanged.
            sortState = sortState == 1 ? 2 : 1;
            setTabIcon(titleView, sortState);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        titleView.setTextColor(visibility ? CommonUtils.getColor(R.color.color_FF5900) : Color.BLACK);
        if (tabIndex == 1 || tabIndex == 2) {
            // Showing the tab sets state 1 and hiding it sets state 0, so a fresh selection starts
            // descending.
            sortState = visibility ? 1 : 0;
            setTabIcon(titleView, sortState);
        }
    }

    public final void setTabIcon(TextView textView, int imgIndex) {
        // The drawable is placed at the end of the text at its intrinsic size, replacing any other
        // compound drawables.
        Drawable drawable = CommonUtils.getDrawable(iconResIds[imgIndex]);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
