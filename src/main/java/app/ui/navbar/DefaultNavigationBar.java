/*
 * Builds a title bar with left, centre and right slots, an optional status-bar spacer and a bottom
 * divider, and inserts it into a parent layout. DefaultNavigationBarBuilder collects the views,
 * colours, listeners and flags. The base constructor inflates the layout, then calls bindView to
 * find the containers and bindData to fill them and add the bar to the parent at viewIndex.
 * Afterwards the accessors read views back from the builder's lists and the centre slot.
 */
package app.ui.navbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.nortenix.framelibrary.R;
import com.nortenix.ui.alpha.AlphaImageButton;
import com.nortenix.ui.alpha.AlphaTextView;

import java.util.ArrayList;
import java.util.List;

import app.cache.StatusBarUtil;

public class DefaultNavigationBar extends BaseNavigationBar<DefaultNavigationBar.DefaultNavigationBarBuilder> {
    public LinearLayout container;
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;
    public FrameLayout centerContainer;
    public View statusBarView;
    public View divider;

    public DefaultNavigationBar(DefaultNavigationBarBuilder defaultNavigationBarBuilder) {
        super(defaultNavigationBarBuilder);

    }

    @Override
    public void bindView(View rootView) {
        // Each id must exist in the inflated layout; a missing one leaves its field null and
        // bindData then throws.
        container = rootView.findViewById(R.id.default_navigation_bar_ll);
        leftContainer = rootView.findViewById(R.id.default_navigation_bar_left_ll);
        rightContainer = rootView.findViewById(R.id.default_navigation_bar_right_ll);
        centerContainer = rootView.findViewById(R.id.default_navigation_bar_center_fl);
        divider = rootView.findViewById(R.id.default_navigation_bar_divider_v);
    }

    @Override
    public void bindData() {

        // -1 means no background resource, so backgroundColor is used instead; its default of -1
        // is opaque white (0xFFFFFFFF).
        if (DefaultNavigationBarBuilder.getBackgroundRes(config) != -1) {
            container.setBackgroundResource(DefaultNavigationBarBuilder.getBackgroundRes(config));
        } else {
            container.setBackgroundColor(config.backgroundColor);
        }

        if (DefaultNavigationBarBuilder.getCenterView(config) != null) {
            centerContainer.addView(DefaultNavigationBarBuilder.getCenterView(config));
        }

        // Left views are added in list order. When a left listener exists, each view's tag is set
        // to its index so one LeftItemClickListener type can report positions.
        for (int i = 0; i < config.leftViews.size(); i++) {
            if (DefaultNavigationBarBuilder.getLeftListener(config) != null) {
                config.leftViews.get(i).setTag(i);
                config.leftViews.get(i).setOnClickListener(new LeftItemClickListener(this));
            }
            leftContainer.addView(config.leftViews.get(i));
        }

        // Right views are added from last to first, so with a left-to-right container
        // rightViews[0] ends up rightmost. Tags still hold list indexes: with three views, the one
        // at index 0 is added last and reports 0.
        for (int i = config.rightViews.size() - 1; i >= 0; i--) {
            if (DefaultNavigationBarBuilder.getRightListener(config) != null) {
                config.rightViews.get(i).setTag(i);
                config.rightViews.get(i).setOnClickListener(new RightItemClickListener(this));
            }
            rightContainer.addView(config.rightViews.get(i));
        }

        // The spacer is built only on API 19+ and only after a status-bar setter has set
        // statusBarEnabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (config.statusBarEnabled) {
                statusBarView = StatusBarUtil.createStatusBarView(config.context);
                if (DefaultNavigationBarBuilder.getStatusBarRes(config) != -1) {
                    statusBarView.setBackgroundResource(DefaultNavigationBarBuilder.getStatusBarRes(config));
                } else {
                    // Used only when no resource is set; with the default -1 the spacer is white.
                    statusBarView.setBackgroundColor(config.statusBarColor);
                }
                // Index 0 puts the spacer above the bar's own contents inside container.
                container.addView(statusBarView, 0);
                // Status-bar window changes need an Activity; with any other Context only the
                // spacer is added.
                if (config.context instanceof Activity) {
                    Activity activity = (Activity) config.context;
                    StatusBarUtil.setTranslucentStatus(activity);

                    if (config.statusBarTranslucent) {
                        StatusBarUtil.reapplyStatusBarDarkMode(activity);
                    }

                    // Dark icons are applied after the translucent setup, so this is the last
                    // status-bar change made.
                    if (config.darkStatusIcon) {
                        StatusBarUtil.setStatusBarDarkMode(activity);
                    }
                }
            }
        }

        // With the default dividerColorValue of 0 the divider is hidden.
        setDividerColor(config.dividerColorValue);

        // 按 viewIndex 把导航栏加到父布局中
        config.getParent().addView(rootView, config.viewIndex);

    }


    /**
     * 左边图片
     */
    public ImageView getLeftImageView(int position) {
        // Negative positions pass this check and make List.get throw; an out-of-range index or a
        // non-ImageView gives null.
        if (position < config.leftViews.size()) {
            View view = config.leftViews.get(position);
            if (view instanceof ImageView) {
                return (ImageView) view;
            }
        }
        return null;
    }


    public TextView getRightTextView(int position) {

        // Positions follow rightViews order, not screen order, so position 0 is the rightmost
        // view.
        if (position < config.rightViews.size()) {
            View view = config.rightViews.get(position);
            if (view instanceof TextView) {
                return (TextView) view;
            }
        }
        return null;
    }


    /**
     * 0 hides the divider instead of painting it transparent; any other value shows it in that
     * colour. Returns this for chaining.
     */
    public DefaultNavigationBar setDividerColor(int color) {
        if (color == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            divider.setBackgroundColor(color);
        }
        return this;
    }


    /**
     * 右边按钮显示
     */
    public DefaultNavigationBar setRightItemVisibility(int position, int visibility) {
        // Out-of-range positions are ignored; position counts in rightViews order.
        if (position < config.rightViews.size()) {
            config.rightViews.get(position).setVisibility(visibility);
        }
        return this;
    }

    /**
     * 该方法需要在View completely rendered之后才生效，即在onWindowFocusChanged()方法之后
     */
    public int getHeight() {
        // The status-bar spacer sits inside container, so when one was added it is part of this
        // height.
        return container.getHeight();
    }

    /**
     * 标题
     */

    public TextView getTitleView() {
        // Checks only the first child of the centre slot. getChildAt returns null when the slot is
        // empty, so the result is null when no centre view was set or when that child isn't a
        // TextView.
        View view = centerContainer.getChildAt(0);
        if (view instanceof TextView) {
            return (TextView) view;
        } else {
            return null;
        }
    }

    /**
     * 左边item点击回调
     */
    public interface OnLeftItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 右边item点击回调
     */
    public interface OnRightItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * -1 in the resource fields means "not set". The colour fields also default to -1, which is
     * opaque white, and dividerColorValue 0 hides the divider.
     */
    public static class DefaultNavigationBarBuilder extends NavigationBarConfig<DefaultNavigationBar> {
        /*背景*/
        public int backgroundRes = -1;
        public int backgroundColor = -1;

        /*左侧View*/
        public List<View> leftViews = new ArrayList<>();
        /*右侧View*/
        public List<View> rightViews = new ArrayList<>();
        /*标题view*/
        public View centerView;

        /**
         * Turned on by each status-bar setter; bindData creates the spacer only when this is true.
         */
        public boolean statusBarEnabled = false;
        public int statusBarRes = -1;
        public int statusBarColor = -1;
        public boolean darkStatusIcon = false;
        public boolean statusBarTranslucent = false;

        /*左边item点击监听器*/
        public OnLeftItemClickListener leftListener;
        /*右边item点击监听器*/
        public OnRightItemClickListener rightListener;

        /* 底部分割线 */
        public int dividerColorValue = 0;

        /*存放该导航栏的位置的Index*/
        public int viewIndex = 0;


        /**
         * The parent is the container of the activity's content frame, so the default viewIndex 0
         * puts the bar ahead of its existing children.
         */
        public DefaultNavigationBarBuilder(Activity activity) {
            super(activity, R.layout.widget_default_navigation_bar, (ViewGroup) activity.findViewById(android.R.id.content).getParent());
        }

        public DefaultNavigationBarBuilder(Context context, ViewGroup parent) {
            super(context, R.layout.widget_default_navigation_bar, parent);
        }

        /**
         * viewIndex goes straight to parent.addView, so it must lie between -1 (append) and the
         * parent's child count.
         */
        public DefaultNavigationBarBuilder(Context context, ViewGroup parent, int viewIndex) {
            super(context, R.layout.widget_default_navigation_bar, parent);
            this.viewIndex = viewIndex;
        }


        /**
         * 对外暴露开启透明状态栏效果
         */
        public DefaultNavigationBarBuilder setStatusBarTranslucent() {
            // Any status-bar setter enables the spacer as well.
            this.statusBarEnabled = true;
            this.statusBarTranslucent = true;
            return this;
        }

        /*状态栏背景颜色*/
        public DefaultNavigationBarBuilder setStatusBarColor(@ColorInt int statusBarColor) {
            this.statusBarEnabled = true;
            this.statusBarColor = statusBarColor;
            return this;
        }

        public DefaultNavigationBarBuilder setDarkStatusIcon() {
            this.statusBarEnabled = true;
            this.darkStatusIcon = true;
            return this;
        }

        public DefaultNavigationBarBuilder setTitleRes(int resId) {
            // The title is an 18sp black single-line text view, and each call replaces the
            // previous centre view.
            View view = createTextView(context.getResources().getString(resId), 18, Color.BLACK, 0, 0);
            centerView = view;
            return this;
        }

        public DefaultNavigationBarBuilder setTitle(CharSequence title) {
            View view = createTextView(title, 18, Color.BLACK, 0, 0);
            centerView = view;
            return this;
        }

        public DefaultNavigationBarBuilder addLeftIcon(int resId) {
            List<View> views = this.leftViews;
            // 15dp horizontal padding; width wraps the icon (-2) and height fills the bar (-1).
            int padding = dpToPx(15);
            AlphaImageButton button = new AlphaImageButton(this.context);
            button.setImageResource(resId);
            button.setBackground((Drawable) null);
            button.setPadding(padding, 0, padding, 0);
            button.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
            views.add(button);
            return this;
        }

        /**
         * Texts are stored in call order, and bindData adds them reversed, so the first one added
         * ends up rightmost.
         */
        public DefaultNavigationBarBuilder addRightText(int resId, float textSize, int textColor, float leftPadding, float rightPadding) {
            String text = context.getResources().getString(resId);
            View view = createTextView(text, textSize, textColor, leftPadding, rightPadding);
            rightViews.add(view);
            return this;
        }

        public final AlphaTextView createTextView(CharSequence text, float textSize, int textColor, float leftPadding, float rightPadding) {
            AlphaTextView textView = new AlphaTextView(context);
            // Empty or null text is skipped, and a size of 0 or less keeps the view's default;
            // otherwise the size is taken in sp.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
            if (textSize > 0) {
                textView.setTextSize(textSize);
            }
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(textColor);
            // Paddings are given in dp and converted here; for example, 15 on a density-2 screen
            // becomes 30px.
            textView.setPadding(dpToPx(leftPadding), 0, dpToPx(rightPadding), 0);
            textView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -1);
            textView.setLayoutParams(params);
            return textView;
        }

        public final int dpToPx(float dp) {
            // applyDimension multiplies by density and the cast truncates: 15dp at density 2.625
            // gives 39.375, stored as 39.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        public DefaultNavigationBarBuilder setRightItemClickListener(OnRightItemClickListener listener) {
            rightListener = listener;
            return this;
        }

        /**
         * Static readers for the public fields, used by bindData.
         */
        public static View getCenterView(DefaultNavigationBarBuilder builder) {
            return builder.centerView;
        }

        public static OnLeftItemClickListener getLeftListener(DefaultNavigationBarBuilder builder) {
            return builder.leftListener;
        }

        public static OnRightItemClickListener getRightListener(DefaultNavigationBarBuilder builder) {
            return builder.rightListener;
        }

        public static int getBackgroundRes(DefaultNavigationBarBuilder builder) {
            return builder.backgroundRes;
        }

        public static int getStatusBarRes(DefaultNavigationBarBuilder builder) {
            return builder.statusBarRes;
        }
    }


}
