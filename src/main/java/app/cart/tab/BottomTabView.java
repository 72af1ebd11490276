/*
 * Bottom navigation tab that shows an icon and a title and swaps them between normal and selected
 * resources. onTabSelected binds the views from the layout and applies the normal look.
 * onVisibilityChanged then toggles the icon and text color, so it relies on those views being
 * bound first.
 */
package app.cart.tab;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.nortenix.jxyp.R;
import com.nortenix.ui.shape.ShapeTextView;

import app.util.CommonUtils;
import app.tabs.BaseTabPage;

public class BottomTabView extends BaseTabPage {

    public int normalColor = CommonUtils.getColor(R.color.color_707C96);
    public int selectedColor = CommonUtils.getColor(R.color.color_1A2844);
    @DrawableRes public int iconRes;
    @DrawableRes public int selectedIconRes;

    public String titleText;

    public ImageView iconView;
    public ShapeTextView titleView;

    public BottomTabView(@DrawableRes int iconRes, @DrawableRes int selectedIconRes, String titleText) {
        // getLayoutId is dispatched virtually even in the constructor, so a subclass such as
        // CartTabView stores its own layout id here.
        super.position = getLayoutId();
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.titleText = titleText;
    }

    @Override
    public void onTabSelected() {
        iconView = (ImageView) findView(R.id.item_tab_img);
        titleView = (ShapeTextView) findView(R.id.item_tab_tv);
        iconView.setImageResource(iconRes);
        titleView.setText(titleText);
        titleView.setTextColor(normalColor);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        iconView.setImageResource(isVisible ? selectedIconRes : iconRes);
        titleView.setTextColor(isVisible ? selectedColor : normalColor);
    }

    public int getLayoutId(){
        return R.layout.widget_bottom_navigation_tab_view;
    }
}
