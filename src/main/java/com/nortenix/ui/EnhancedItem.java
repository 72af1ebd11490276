/*
 * A settings-style row built in code from XML attributes. It has a left icon and label, an input
 * field or centre text in the middle, a right label with two right icons, and a bottom divider.
 * The constructor first reads every attribute into fields, then creates each child with
 * RelativeLayout rules that anchor on fixed or generated ids, so every anchor view is created
 * before the view that refers to it. The public setters and getters then work on these children,
 * and the text setters ignore empty text.
 */
package com.nortenix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EnhancedItem extends RelativeLayout {
    //默认的尺寸
    public int defaultDimension = 0;
    //默认颜色
    public int defaultColor = Color.BLACK;
    //默认字体大小
    public int defaultTextSize = 15;

    //利用默认值赋值
    //左侧图标
    public Drawable leftImg;
    /**
     * Sizes and margins are pixels from getDimension. A width or height of 0, whether set or
     * missing, is later replaced by WRAP_CONTENT, so an explicit zero size cannot be set.
     */
    public float leftImgHeight;
    public float leftImgWidth;
    public float leftImgMarginLeft;

    //左侧默认文案
    public String leftTvText;
    /**
     * Text sizes are held in pixels and applied with COMPLEX_UNIT_PX.
     */
    public float leftTvTextSize;
    public int leftTvTextColor;
    public float leftTvTextMarginLeft;
    public boolean leftTvBold = false;
    /**
     * A minimum width of 0 means no minimum is applied.
     */
    public float leftTvTextMinWidth;


    //输入框
    public float editMarginLeft;
    public float editMarginRight;
    public int editTextColor;
    public String editHint;
    public int editHintColor;
    public float editTextSize;
    /**
     * 0 centres the text, 1 left-aligns it, 2 right-aligns it, and any other value left-aligns it;
     * 1 is the default.
     */
    public int editGravity = 1;
    //true代表输入框显示
    public boolean editVisible;
    /**
     * When false, the field cannot take focus but stays clickable.
     */
    public boolean editable = true;

    //中间文案
    public String centerTvText;
    public float centerTvTextSize;
    public int centerTvTextColor;
    public float centerTvTextMarginLeft;
    public float centerTvTextMarginRight;
    /**
     * True only when at least one centre-text attribute is present in XML.
     */
    public boolean centerVisible;

    //右侧主要图标
    public Drawable rightImg;
    public float rightImgHeight;
    public float rightImgWidth;
    public float rightImgMarginRight;

    //右侧次要图标
    public Drawable secondaryRightImg;
    public float secondaryRightImgHeight;
    public float secondaryRightImgWidth;
    public float secondaryRightImgMarginRight;

    //右侧文案
    public String rightTvText;
    public float rightTvTextSize;
    public int rightTvTextColor;
    public float rightTvTextMarginRight;
    public boolean rightTvBold = false;
    public float rightTvTextMinWidth;
    /**
     * A maximum width of 0 means no maximum is applied.
     */
    public float rightTvTextMaxWidth;

    //分割线
    public int dividerColor = 0X00;
    /**
     * Starts as 1 in dp and is converted to pixels as the fallback, so an unset divider is 1dp
     * high.
     */
    public float dividerHeight = 1;
    public float dividerMarginLeft;
    public float dividerMarginRight;

    //文字加粗
    public Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

    /**
     * All child views are created in the constructor, so none of them is null after construction.
     */
    public TextView leftTextView;
    public TextView rightTextView;
    public EditText editText;
    public TextView centerTextView;
    public ImageView leftImageView;
    public ImageView rightImageView;
    public ImageView secondaryRightImageView;
    public View divider;

    public EnhancedItem(Context context) {
        this(context, null);
    }

    /**
     * applyDimension multiplies by the screen density and the cast truncates; for example, 15dp at
     * density 2.75 is 41.25, which becomes 41px.
     */
    public final int dpToPx(float value) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    public EnhancedItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, the code-only one with null attrs, which yields the
     * default value for every attribute.
     */
    public EnhancedItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 15dp is converted once here; the result is the default for every text size read below,
        // and all of them are pixels.
        defaultTextSize = dpToPx(defaultTextSize);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhancedItem);
        //左侧图标
        leftImg = typedArray.getDrawable(R.styleable.EnhancedItem_ei_leftImg);
        leftImgHeight = typedArray.getDimension(R.styleable.EnhancedItem_ei_leftImgHeight, defaultDimension);
        leftImgWidth = typedArray.getDimension(R.styleable.EnhancedItem_ei_leftImgWight, defaultDimension);
        leftImgMarginLeft = typedArray.getDimension(R.styleable.EnhancedItem_ei_leftImgMarginLeft, defaultDimension);

        //左侧主体文案
        leftTvText = typedArray.getString(R.styleable.EnhancedItem_ei_leftTvText);
        leftTvTextSize = typedArray.getDimension(R.styleable.EnhancedItem_ei_leftTvTextSize, defaultTextSize);
        leftTvTextColor = typedArray.getColor(R.styleable.EnhancedItem_ei_leftTvTextColor, defaultColor);
        leftTvTextMarginLeft = typedArray.getDimension(R.styleable.EnhancedItem_ei_leftTvTextMarginLeft, defaultDimension);
        // Bold defaults to false when the attribute is absent.
        leftTvBold = typedArray.getBoolean(R.styleable.EnhancedItem_ei_leftTvBoldText, leftTvBold);
        leftTvTextMinWidth = typedArray.getDimension(R.styleable.EnhancedItem_ei_leftTvTextMinWidth, defaultDimension);

        //中间输入框参数
        editMarginLeft = typedArray.getDimension(R.styleable.EnhancedItem_ei_editMarginLeft, defaultDimension);
        editMarginRight = typedArray.getDimension(R.styleable.EnhancedItem_ei_editMarginRight, defaultDimension);
        editTextColor = typedArray.getColor(R.styleable.EnhancedItem_ei_editTextColor, defaultColor);
        editHint = typedArray.getString(R.styleable.EnhancedItem_ei_editHint);
        editHintColor = typedArray.getColor(R.styleable.EnhancedItem_ei_editHintColor, defaultColor);
        editTextSize = typedArray.getDimension(R.styleable.EnhancedItem_ei_editTextSize, defaultTextSize);
        editGravity = typedArray.getInt(R.styleable.EnhancedItem_ei_editGravity, editGravity);

        //编辑框是否显示 如果写了参数 说明显示
        if (typedArray.hasValue(R.styleable.EnhancedItem_ei_editMarginLeft)
                || typedArray.hasValue(R.styleable.EnhancedItem_ei_editMarginRight)
                || typedArray.hasValue(R.styleable.EnhancedItem_ei_editHint)
                || typedArray.hasValue(R.styleable.EnhancedItem_ei_editHintColor)
                || typedArray.hasValue(R.styleable.EnhancedItem_ei_editTextSize)
                || typedArray.hasValue(R.styleable.EnhancedItem_ei_editTextColor)
                || typedArray.hasValue(R.styleable.EnhancedItem_ei_editGravity)
        ) {
            // editable is not in this list, so setting only ei_editable leaves the field
            // invisible.
            editVisible = true;
        }
        //设置输入框是否可编辑
        editable = typedArray.getBoolean(R.styleable.EnhancedItem_ei_editable, editable);

        //中间文字
        centerTvText = typedArray.getString(R.styleable.EnhancedItem_ei_centerTvText);
        centerTvTextSize = typedArray.getDimension(R.styleable.EnhancedItem_ei_centerTvTextSize, defaultTextSize);
        centerTvTextColor = typedArray.getColor(R.styleable.EnhancedItem_ei_centerTvTextColor, defaultColor);
        centerTvTextMarginLeft = typedArray.getDimension(R.styleable.EnhancedItem_ei_centerTvTextMarginLeft, defaultDimension);
        centerTvTextMarginRight = typedArray.getDimension(R.styleable.EnhancedItem_ei_centerTvTextMarginRight, defaultDimension);
        //中间到底显示隐藏
        if (typedArray.hasValue(R.styleable.EnhancedItem_ei_centerTvText) ||
                typedArray.hasValue(R.styleable.EnhancedItem_ei_centerTvTextSize) ||
                typedArray.hasValue(R.styleable.EnhancedItem_ei_centerTvTextColor) ||
                typedArray.hasValue(R.styleable.EnhancedItem_ei_centerTvTextMarginLeft) ||
                typedArray.hasValue(R.styleable.EnhancedItem_ei_centerTvTextMarginRight)) {
            // The centre text is shown if any centre attribute is written, even one with no text.
            centerVisible = true;
        }

        //右侧主要图标
        rightImg = typedArray.getDrawable(R.styleable.EnhancedItem_ei_rightImg);
        rightImgHeight = typedArray.getDimension(R.styleable.EnhancedItem_ei_rightImgHeight, defaultDimension);
        rightImgWidth = typedArray.getDimension(R.styleable.EnhancedItem_ei_rightImgWight, defaultDimension);
        rightImgMarginRight = typedArray.getDimension(R.styleable.EnhancedItem_ei_rightImgMarginRight, defaultDimension);

        //右侧次要图标
        secondaryRightImg = typedArray.getDrawable(R.styleable.EnhancedItem_ei_secondaryRightImg);
        secondaryRightImgHeight = typedArray.getDimension(R.styleable.EnhancedItem_ei_secondaryRightImgHeight, defaultDimension);
        secondaryRightImgWidth = typedArray.getDimension(R.styleable.EnhancedItem_ei_secondaryRightImgWight, defaultDimension);
        secondaryRightImgMarginRight = typedArray.getDimension(R.styleable.EnhancedItem_ei_secondaryRightImgMarginRight, defaultDimension);

        //右侧文案
        rightTvText = typedArray.getString(R.styleable.EnhancedItem_ei_rightTvText);
        rightTvTextSize = typedArray.getDimension(R.styleable.EnhancedItem_ei_rightTvTextSize, defaultTextSize);
        rightTvTextColor = typedArray.getColor(R.styleable.EnhancedItem_ei_rightTvTextColor, defaultColor);
        rightTvTextMarginRight = typedArray.getDimension(R.styleable.EnhancedItem_ei_rightTvTextMarginRight, defaultDimension);
        rightTvBold = typedArray.getBoolean(R.styleable.EnhancedItem_ei_rightTvBoldText, rightTvBold);
        rightTvTextMinWidth = typedArray.getDimension(R.styleable.EnhancedItem_ei_rightTvTextMinWidth, defaultDimension);
        rightTvTextMaxWidth = typedArray.getDimension(R.styleable.EnhancedItem_ei_rightTvTextMaxWidth, defaultDimension);

        //分割线
        dividerColor = typedArray.getColor(R.styleable.EnhancedItem_ei_dividerColor, dividerColor);
        // With the 1dp fallback, density 3 gives a 3px divider.
        dividerHeight = typedArray.getDimension(R.styleable.EnhancedItem_ei_dividerHeight, dpToPx(dividerHeight));
        dividerMarginLeft = typedArray.getDimension(R.styleable.EnhancedItem_ei_dividerMarginLeft, defaultDimension);
        dividerMarginRight = typedArray.getDimension(R.styleable.EnhancedItem_ei_dividerMarginRight, defaultDimension);

        // The array is recycled after the last read, so no attribute may be read below this line.
        typedArray.recycle();


        //添加左侧相关
        leftImgWidth = leftImgWidth == defaultDimension ? LinearLayout.LayoutParams.WRAP_CONTENT : leftImgWidth;
        leftImgHeight = leftImgHeight == defaultDimension ? LinearLayout.LayoutParams.WRAP_CONTENT : leftImgHeight;

        LayoutParams leftImgLayoutParams = new LayoutParams((int) leftImgWidth, (int) leftImgHeight);
        leftImgLayoutParams.leftMargin = (int) leftImgMarginLeft;
        leftImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);

        //设置布局
        leftImageView = new ImageView(getContext());
        leftImageView.setLayoutParams(leftImgLayoutParams);
        // Needs this id because the left label is placed to its right.
        leftImageView.setId(R.id.enhanced_item_left_img_id);
        // Without a drawable, the empty wrap-content image measures zero, so the label starts at
        // its own left margin.
        if (leftImg != null) {
            leftImageView.setImageDrawable(leftImg);
        }
        addView(leftImageView);


        //左侧文字
        LayoutParams leftTvLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTvLayoutParams.leftMargin = (int) leftTvTextMarginLeft;
        leftTvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        leftTvLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.enhanced_item_left_img_id);

        leftTextView = new TextView(getContext());
        leftTextView.setText(leftTvText);
        // Pixel units are used because the size is already in pixels; the default SP unit would
        // scale it again.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTvTextSize);
        leftTextView.setTextColor(leftTvTextColor);
        leftTextView.setLayoutParams(leftTvLayoutParams);
        // The edit field and centre text anchor between this id and the right label's id.
        leftTextView.setId(R.id.enhanced_item_left_tv_id);
        if (leftTvBold) {
            leftTextView.setTypeface(boldTypeface);
        }
        if (leftTvTextMinWidth != defaultDimension) {
            leftTextView.setMinWidth((int) leftTvTextMinWidth);
        }

        addView(leftTextView);


        //右侧图片
        rightImgWidth = rightImgWidth == defaultDimension ? LinearLayout.LayoutParams.WRAP_CONTENT : rightImgWidth;
        rightImgHeight = rightImgHeight == defaultDimension ? LinearLayout.LayoutParams.WRAP_CONTENT : rightImgHeight;

        LayoutParams rightImgLayoutParams = new LayoutParams((int) rightImgWidth, (int) rightImgHeight);
        rightImgLayoutParams.rightMargin = (int) rightImgMarginRight;
        // The right image is pinned to the parent's right edge and anchors the right-side chain.
        rightImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        rightImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);

        //设置属性值
        rightImageView = new ImageView(getContext());
        rightImageView.setLayoutParams(rightImgLayoutParams);
        rightImageView.setId(R.id.enhanced_item_right_img_id);
        if (rightImg != null) {
            rightImageView.setImageDrawable(rightImg);
        }
        addView(rightImageView);

        //右侧次要图片
        secondaryRightImgWidth = secondaryRightImgWidth == defaultDimension ? LinearLayout.LayoutParams.WRAP_CONTENT : secondaryRightImgWidth;
        secondaryRightImgHeight = secondaryRightImgHeight == defaultDimension ? LinearLayout.LayoutParams.WRAP_CONTENT : secondaryRightImgHeight;

        LayoutParams secondaryRightImgLayoutParams = new LayoutParams((int) secondaryRightImgWidth, (int) secondaryRightImgHeight);
        secondaryRightImgLayoutParams.rightMargin = (int) secondaryRightImgMarginRight;
        secondaryRightImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        // The chain from the right edge runs: right image, then the secondary image, then the
        // right label.
        secondaryRightImgLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.enhanced_item_right_img_id);

        secondaryRightImageView = new ImageView(getContext());
        secondaryRightImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondaryRightImageView.setLayoutParams(secondaryRightImgLayoutParams);
        // No resource id is used here; the generated id is read back by the right label's LEFT_OF
        // rule.
        secondaryRightImageView.setId(View.generateViewId());
        if (secondaryRightImg != null) {
            secondaryRightImageView.setImageDrawable(secondaryRightImg);
        }
        addView(secondaryRightImageView);


        //右侧文字
        LayoutParams rightTvLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTvLayoutParams.rightMargin = (int) rightTvTextMarginRight;
        rightTvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        // The right label sits left of the secondary image, so a wider secondary image pushes it
        // further left.
        rightTvLayoutParams.addRule(RelativeLayout.LEFT_OF, secondaryRightImageView.getId());

        rightTextView = new TextView(getContext());
        rightTextView.setText(rightTvText);
        rightTextView.setTextColor(rightTvTextColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTvTextSize);
        rightTextView.setLayoutParams(rightTvLayoutParams);
        // Long right text stays on one line and is cut with an ellipsis at the end.
        rightTextView.setMaxLines(1);
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
        rightTextView.setId(R.id.enhanced_item_right_tv_id);
        if (rightTvBold) {
            rightTextView.setTypeface(boldTypeface);
        }
        if (rightTvTextMinWidth != defaultDimension) {
            rightTextView.setMinWidth((int) rightTvTextMinWidth);
        }
        if (rightTvTextMaxWidth != defaultDimension) {
            rightTextView.setMaxWidth((int) rightTvTextMaxWidth);
        }
        addView(rightTextView);

        //设置扩展分割线
        LayoutParams dividerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) dividerHeight);
        dividerLayoutParams.leftMargin = (int) dividerMarginLeft;
        dividerLayoutParams.rightMargin = (int) dividerMarginRight;
        dividerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);

        divider = new View(getContext());
        divider.setLayoutParams(dividerLayoutParams);
        // The default colour 0 has zero alpha, so the divider is transparent unless a colour is
        // given.
        divider.setBackgroundColor(dividerColor);

        addView(divider);


        //添加输入框
        LayoutParams editLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editLayoutParams.leftMargin = (int) editMarginLeft;
        editLayoutParams.rightMargin = (int) editMarginRight;
        // The edit field fills the space between the left and right labels; the centre text uses
        // the same rules, so both occupy the same area.
        editLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.enhanced_item_left_tv_id);
        editLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.enhanced_item_right_tv_id);

        //设置输入框
        editText = new EditText(getContext());
        editText.setLayoutParams(editLayoutParams);
        editText.setSingleLine(true);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setHint(editHint);
        editText.setHintTextColor(editHintColor);
        editText.setTextColor(editTextColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        editText.setBackgroundColor(Color.TRANSPARENT);
        //设置重力感应
        int gravity;
        // Maps the attribute's integer to Gravity flags, as listed on editGravity.
        switch (editGravity) {
            case 0:
                gravity = Gravity.CENTER;
                break;
            case 1:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }
        editText.setGravity(gravity);

        //判断输入框是否可修改
        if (!editable) {
            // A non-editable field never takes focus, so no keyboard opens, while clicks still
            // reach a click listener and long press is off.
            editText.setFocusable(false); // 设置不能获取焦点
            editText.setFocusableInTouchMode(false); // 设置在触屏的模式下不获取焦点
            editText.setClickable(true); // 设置可点击
            editText.setLongClickable(false); // 设置不可长按
        }

        // Added before the centre text, so the centre text is drawn on top when both are visible.
        addView(editText);

        //判断是否需要输入框
        if (editVisible) {
            editText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the field's layout space, but no other child is
            // anchored to it.
            editText.setVisibility(View.INVISIBLE);
        }


        //设置中间布局
        LayoutParams centerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerLayoutParams.leftMargin = (int) centerTvTextMarginLeft;
        centerLayoutParams.rightMargin = (int) centerTvTextMarginRight;
        centerLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.enhanced_item_left_tv_id);
        centerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.enhanced_item_right_tv_id);

        centerTextView = new TextView(getContext());
        centerTextView.setText(centerTvText);
        centerTextView.setTextColor(centerTvTextColor);
        // The text is centred only vertically and stays at the left margin.
        centerTextView.setGravity(Gravity.CENTER_VERTICAL);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTvTextSize);
        centerTextView.setLayoutParams(centerLayoutParams);

        addView(centerTextView);

        if (centerVisible) {
            centerTextView.setVisibility(View.VISIBLE);
        } else {
            centerTextView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 设置右侧文字
     */
    public EnhancedItem setRightTvText(CharSequence text) {
        // Null or empty text is ignored and the old text stays; use clearRightTvText to empty the
        // label.
        if (!TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
        }
        return this;
    }

    /**
     * 清除右侧文字
     */
    public EnhancedItem clearRightTvText() {
        // The only way to empty the right label, since the setter skips empty text.
        rightTextView.setText("");
        return this;
    }

    /**
     * 获取右侧文字
     */
    public String getRightTvText() {
        // Returns what the label shows, including text set through the XML attribute.
        return rightTextView.getText().toString();
    }

    /**
     * 设置输入框文字
     */
    public EnhancedItem setEditText(CharSequence text) {
        // Like the other setters, this skips null or empty text, so the field cannot be cleared
        // here.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
        return this;
    }

    public EnhancedItem setCenterTvText(CharSequence text) {
        // Changes the text but not visibility, so the text stays hidden if no centre attribute was
        // set in XML.
        if (!TextUtils.isEmpty(text)) {
            centerTextView.setText(text);
        }
        return this;
    }

    /** The text setters under the names the order screens call. */
    public EnhancedItem setContentText(CharSequence text) {
        // Forwards to the centre-text setter, so it has the same empty-text rule.
        return setCenterTvText(text);
    }

    public EnhancedItem setRightText(CharSequence text) {
        // Forwards to setRightTvText with the same empty-text rule.
        return setRightTvText(text);
    }

    public EnhancedItem clearRightText() {
        return clearRightTvText();
    }

    public EnhancedItem setCenterTvTextColor(int color) {
        centerTextView.setTextColor(color);
        return this;
    }


    /**
     * Returns the live field, for example to attach listeners or change input type.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 输入框字符
     *
     * @return 输入框里的字符，如果为空返回""，否则返回实际值
     */
    public String getEditTextStr() {
        String editStr = editText.getText().toString();
        // Returns the field's current text, or "" when it is empty.
        return TextUtils.isEmpty(editStr) ? "" : editStr;
    }

    public ImageView getLeftImg() {
        return leftImageView;
    }

    public TextView getLeftTv() {
        return leftTextView;
    }

    public ImageView getRightImg() {
        return rightImageView;
    }

    public TextView getRightTv() {
        return rightTextView;
    }

    public ImageView getSecondaryRightImg() {
        return secondaryRightImageView;
    }
}
