/*
 * Builds a prompt dialog from the hint layout: an optional title and message, then either a left
 * and right button pair or one single button. The Builder holds the texts, the click listener for
 * each button and the cancel flags; building it creates a CommonDialog, finds the views and fills
 * them. Each button gets a listener object that runs the matching Builder listener, if any, and
 * then dismisses the dialog.
 */
package app.ui.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialog.CommonDialog;

import com.nortenix.framelibrary.R;
import com.nortenix.ui.shape.ShapeButton;

/**
 * 提示弹窗
 */
public class HintDialog {
    public TextView titleView;
    public TextView messageView;
    public ShapeButton leftButton;
    public ShapeButton rightButton;
    public ShapeButton singleButton;
    public LinearLayout leftRightLayout;
    public Builder builder;
    public CommonDialog dialog;

    private HintDialog(Builder builder) {
        this.builder = builder;
        CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(builder.context, R.layout.widget_dialog_hint);
        // The cancel flags are copied from this Builder; the alpha in and out animation is fixed.
        dialogBuilder.cancelable = builder.cancelable;
        dialogBuilder.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        dialogBuilder.animationResId = com.nortenix.baselibrary.R.style.StyleAnimAlphaIntOut;
        dialog = new CommonDialog(dialogBuilder);
        leftRightLayout = (LinearLayout) dialog.findView(R.id.hint_dialog_left_right_ll);
        titleView = (TextView) dialog.findView(R.id.hint_dialog_title_tv);
        messageView = (TextView) dialog.findView(R.id.hint_dialog_message_tv);
        leftButton = (ShapeButton) dialog.findView(R.id.hint_dialog_left_btn);
        rightButton = (ShapeButton) dialog.findView(R.id.hint_dialog_right_btn);
        singleButton = (ShapeButton) dialog.findView(R.id.hint_dialog_btn);
        // A null or empty title or message hides its view instead of leaving blank space.
        setTextOrHide(titleView, builder.title);
        setTextOrHide(messageView, builder.message);
        // Without a left or right text the button keeps the text given in the layout.
        if (!TextUtils.isEmpty(Builder.getLeftText(builder))) {
            leftButton.setText(Builder.getLeftText(builder));
        }
        if (!TextUtils.isEmpty(Builder.getRightText(builder))) {
            rightButton.setText(Builder.getRightText(builder));
        }
        // 设置了单按钮文字时隐藏左右按钮，只显示单按钮
        if (!TextUtils.isEmpty(Builder.getSingleText(builder))) {
            singleButton.setText(Builder.getSingleText(builder));
            leftRightLayout.setVisibility(View.GONE);
            // singleButton is made visible only here, so without a single text its visibility is
            // whatever the layout sets.
            singleButton.setVisibility(View.VISIBLE);
        }
        // The listener objects read the Builder at click time, so listeners changed on the Builder
        // after build() still take effect, while texts changed then are not shown.
        leftButton.setOnClickListener(new LeftButtonListener(this));
        rightButton.setOnClickListener(new RightButtonListener(this));
        singleButton.setOnClickListener(new SingleButtonListener(this));
    }

    public final void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 建造者
     */
    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public String leftText;
        public String rightText;
        public String singleText;
        public View.OnClickListener leftListener;
        public View.OnClickListener rightListener;
        public View.OnClickListener singleListener;

        /**
         * Both default to true, so back press and outside taps close the dialog unless turned off.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;


        public Builder(Context context) {
            this.context = context;
        }

        public static String getLeftText(Builder builder) {
            return builder.leftText;
        }

        public static String getRightText(Builder builder) {
            return builder.rightText;
        }

        public static String getSingleText(Builder builder) {
            return builder.singleText;
        }

        /**
         * build() only creates and fills the views; nothing here shows the dialog.
         */
        public HintDialog build() {
            HintDialog dialog = new HintDialog(this);
            return dialog;
        }
    }

}
