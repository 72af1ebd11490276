/*
 * Builds a quantity stepper: a minus icon, an editable number field and a plus icon inflated from
 * a layout, with sizes, colours and drawables read from XML attributes before inflation. Taps on
 * the icons change number by step and write it into the field. Once a change listener is set, a
 * TextWatcher calls notifyNumberChanged on every text change. That call re-reads the field, clamps
 * the value to the smaller of buyMax and inventory, reports it with position and swaps the minus
 * icon. Without a listener, taps and typing neither clamp nor swap the icon, though setNumber
 * still updates the icon.
 */
package com.nortenix.frame.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortenix.framelibrary.R;

import app.util.CommonUtils;

/**
 * @solution 自定义加减 控件
 */
public class AddSubView extends LinearLayout implements View.OnClickListener {

    /************************* 属性：可设置 ************************/
    public boolean editable;   //是否可编辑，默认true
    /**
     * Upper bound for number together with inventory; notifyNumberChanged clamps to whichever of
     * the two is smaller.
     */
    public int buyMax = 9999;
    public int inventory = Integer.MAX_VALUE; //设置该值后，则 number 最大值以 该值为准
    public OnNumberChangedListener changeListener;  // 当number变化时的监听
    /**
     * Changed by the icons, setNumber and notifyNumberChanged; the icons never take it below 1,
     * but setNumber accepts any value.
     */
    public int number = 1;  //当前数值
    /**
     * Amount added or removed per tap; removal is floored at 1, so with number 3 and step 5 the
     * minus icon gives 1.
     */
    public int step = 1;     //每次 + - 的数值
    /**
     * When not 1, getCurNumber returns the field instead of parsing the text, and values below 1
     * make formatNumber show a scaled decimal.
     */
    public float specification = 1;  //规格
    /**
     * Not used by the view itself; it is handed back unchanged as the second argument of
     * onNumberChanged.
     */
    public int position = 0;  // 暂存位置

    /************************ 屏幕适配 ***********************/
    public int width = 200;
    /**
     * Like width above and btnWidth below, this starts as a dp value and loadAttributes replaces
     * it with pixels, e.g. 30dp becomes 60px at density 2.
     */
    public int height = 30;
    public int btnWidth = 30;


    /************************ 字体 ***********************/
    public int textSize = 15;
    public int textColor = Color.BLACK;


    public Drawable background;   // 整体背景图
    public Drawable leftBackground; //  减号背景图
    public Drawable rightBackground;  // 加号背景图
    public Drawable centerBackground; // 数值背景图
    public Drawable subImage;  // 减号图标
    public Drawable normalSubImage; // 减号图标一般色
    public Drawable addImage;  // 加号图标
    /**
     * True while subImg shows normalSubImage, which the constructor sets first; updateSubImage
     * uses it to swap icons only when number crosses 1.
     */
    public boolean subNormal = true;

    public LinearLayout ll;  // 容器
    public ImageView subImg;
    public ImageView addImg;
    public EditText etInput;
    /**
     * Kept so setChangeListener can remove the old watcher before adding a new one.
     */
    public TextWatcher textWatcher; // 内容改变的 textWatcher


    public AddSubView(Context context) {
        this(context, null);
    }

    public AddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are loaded before inflating because the steps below apply the loaded sizes,
        // colours and drawables to the inflated children.
        loadAttributes(attrs);

        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout, so the returned view is this itself.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_add_sub_layout, this);

        ll = (LinearLayout) view.findViewById(R.id.add_sub_view_ll);
        subImg = (ImageView) view.findViewById(R.id.add_sub_view_sub_img);
        addImg = (ImageView) view.findViewById(R.id.add_sub_view_add_img);
        etInput = (EditText) view.findViewById(R.id.add_sub_view_input_edit);

        addImg.setOnClickListener(this);
        subImg.setOnClickListener(this);

        // editable defaults to true in loadAttributes, so focus and click are switched off only
        // when the attribute is false.
        boolean recyclable = editable;
        if (!recyclable) {
            setEditable(recyclable);
        }

        ll.setLayoutParams(new LayoutParams(width, height)); // 整体背景大小

        // Both icons share this one params object: btnWidth wide and as tall as the container.
        LayoutParams lp = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);

        addImg.setLayoutParams(lp); //设置 + 号背景的大小

        subImg.setLayoutParams(lp); // 设置 - 号背景的大小

        etInput.setTextColor(textColor); // 设置数字颜色

        // textSize is already in pixels after loadAttributes, so it is applied as PX to avoid
        // scaling it a second time.
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize); // 设置数字大小

        if (background != null) setBackground(background);  // 设置整体背景色
        if (centerBackground != null)
            etInput.setBackground(centerBackground); // 设置中间 EditText 的背景色

        if (leftBackground != null) subImg.setBackground(leftBackground); // 设置 - 号的背景色
        if (rightBackground != null) addImg.setBackground(rightBackground);  //设置 + 号的背景色

        // The minus icon starts in its normal state, matching subNormal = true and the starting
        // number 1.
        if (normalSubImage != null) subImg.setImageDrawable(normalSubImage);
        if (addImage != null) addImg.setImageDrawable(addImage);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AddSubView);

        // The field itself defaults to false, but a missing attribute yields true here.
        editable = typedArray.getBoolean(R.styleable.AddSubView_add_sub_view_editable, true);
        // Each size default is the field's dp value converted to pixels, e.g. width 200dp gives
        // 400px at density 2.
        width = typedArray.getDimensionPixelSize(R.styleable.AddSubView_add_sub_view_width, dpToPx(width));
        height = typedArray.getDimensionPixelSize(R.styleable.AddSubView_add_sub_view_height, dpToPx(height));
        btnWidth = typedArray.getDimensionPixelSize(R.styleable.AddSubView_add_sub_view_btnWidth, dpToPx(btnWidth));
        textSize = typedArray.getDimensionPixelSize(R.styleable.AddSubView_add_sub_view_textSize, dpToPx(textSize));
        textColor = typedArray.getColor(R.styleable.AddSubView_add_sub_view_textColor, textColor);
        background = typedArray.getDrawable(R.styleable.AddSubView_add_sub_view_background);
        leftBackground = typedArray.getDrawable(R.styleable.AddSubView_add_sub_view_left_background);
        rightBackground = typedArray.getDrawable(R.styleable.AddSubView_add_sub_view_right_background);
        centerBackground = typedArray.getDrawable(R.styleable.AddSubView_add_sub_view_center_background);
        normalSubImage = typedArray.getDrawable(R.styleable.AddSubView_add_sub_view_normal_sub_img);
        subImage = typedArray.getDrawable(R.styleable.AddSubView_add_sub_view_sub_img);
        addImage = typedArray.getDrawable(R.styleable.AddSubView_add_sub_view_add_img);
        typedArray.recycle();

        // Without a separate normal icon, the minus button shows the same drawable in both states.
        if (normalSubImage == null) normalSubImage = subImage;
    }

    public final int dpToPx(float dp) {
        // The float result is truncated, so 1dp at density 1.5 gives 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public AddSubView setBuyMax(int buyMax) {
        this.buyMax = buyMax;
        return this;
    }

    public int getBuyMax() {
        return buyMax;
    }

    /**
     * 设置当前输入框中的数量，加减也是在这个数值的基础上加减
     *
     * @param number 数值
     * @return AddSubView
     */
    public AddSubView setNumber(int number) {
        // No limit is applied here; with a watcher installed, the setText inside setEditText runs
        // notifyNumberChanged, which may clamp the value and call back into setNumber.
        this.number = number;
        setEditText(this.number);
        updateSubImage();
        return this;
    }


    /**
     * 设置是否可编辑，默认可编辑
     *
     * @param editable 是否可编辑
     * @return AddSubView
     */
    public AddSubView setEditable(boolean editable) {
        // Only the field's focus and click flags change; the plus and minus icons keep working
        // when not editable.
        etInput.setFocusable(editable);
        etInput.setFocusableInTouchMode(editable);
        etInput.setClickable(editable);
        return this;
    }

    public int getCurNumber() {
        // With a specification other than 1 the field may hold decimal text, so the stored number
        // is returned instead of parsing it.
        if (specification != 1) return number;
        // Blank input is replaced with 1; that setText fires the watcher again, so
        // notifyNumberChanged runs nested inside the current call.
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            etInput.setText("1");
            return 1;
        } else {
            int tmpCount;
            try {
                // Any text Integer.parseInt rejects, including text with surrounding spaces, ends
                // in the catch below.
                tmpCount = Integer.parseInt(etInput.getText().toString());
            } catch (NumberFormatException e) {
                // Too many digits for an int: treat as the largest value so the cap applies.
                tmpCount = Integer.MAX_VALUE;
            }
            // Zero becomes 1, like empty input; negative values are returned as parsed.
            if (tmpCount == 0) {
                etInput.setText("1");
                return 1;
            } else {
                return tmpCount;
            }
        }
    }

    public int getInventory() {
        return inventory;
    }

    public int getPosition() {
        return position;
    }

    private TextWatcher getTextWatcher() {
        // Only onTextChanged reacts, and it fires on every setText as well as on typing.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                notifyNumberChanged(AddSubView.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void setEditText(int value) {
        etInput.setText(formatNumber(value));
        // Moves the cursor to the end of the new text.
        etInput.setSelection(etInput.getText().toString().length());
    }

    public float getSpecification() {
        return specification;
    }

    /**
     * 清空 number 变化监听
     *
     * @return AddSubView 用作链式编程
     */
    public AddSubView clearChangeListener() {
        // A do-nothing listener rather than null keeps the watcher installed, so stepped or typed
        // values are still clamped and the icon still updates.
        setChangeListener(new OnNumberChangedListener() {

            @Override
            public void onNumberChanged(int number, int position) {
            }
        });
        return this;
    }

    public int getStep() {
        return step;
    }

    public AddSubView setChangeListener(OnNumberChangedListener changeListener) {
        // Removing the old watcher first leaves at most one watcher from this method, so each text
        // change notifies once.
        if (textWatcher != null) {
            etInput.removeTextChangedListener(textWatcher);
        }
        // Null removes the watcher, so text changes no longer clamp or notify; the changeListener
        // field keeps its previous value.
        if (changeListener == null) {
            this.textWatcher = null;
        } else {
            this.changeListener = changeListener;
            textWatcher = getTextWatcher();
            etInput.addTextChangedListener(textWatcher);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_sub_view_add_img) {
            // No limit is checked here; with buyMax 9999 and a watcher installed, 9999 plus step 1
            // is written as 10000, then the watcher rewrites it to 9999.
            number = number + step;
            setEditText(number);
        } else if (id == R.id.add_sub_view_sub_img) {
            // At 1 the minus tap does nothing; otherwise the result is floored at 1.
            if (number > 1) {
                number = Math.max(1, number - step);
                setEditText(number);
            }
        } else if (id == R.id.add_sub_view_input_edit) {
            etInput.setSelection(etInput.getText().toString().length());
        }
    }

    public interface OnNumberChangedListener {
        void onNumberChanged(int number, int position);
    }

    //内容改变的监听
    public static void notifyNumberChanged(AddSubView addSubView) {
        // Re-reads the value from the text rather than trusting the field, so typed input is
        // picked up.
        addSubView.number = addSubView.getCurNumber();

        // For example, buyMax 9999 and inventory 50 with 80 typed gives tmpMax 50; the branch
        // below picks the same smaller bound.
        int tmpMax = Math.min(addSubView.buyMax, addSubView.inventory);
        if (addSubView.number > tmpMax) {
            if (addSubView.inventory < addSubView.buyMax) {
                addSubView.number = addSubView.inventory;
            } else {
                addSubView.number = addSubView.buyMax;
            }
            // setNumber rewrites the text, which re-enters this method through the watcher; that
            // nested pass notifies the listener with the clamped value, then this outer pass
            // notifies it again with the same number.
            addSubView.setNumber(addSubView.number);
        }
        if (addSubView.changeListener != null) {
            addSubView.changeListener.onNumberChanged(addSubView.number, addSubView.position);
        }
        addSubView.updateSubImage();
    }

    // 更新 减号图标颜色
    public final void updateSubImage() {

        // Swaps the drawable only on a transition: above 1 shows subImage, at or below 1 shows
        // normalSubImage.
        if (number > 1 && subNormal) {
            if (subImage != null) subImg.setImageDrawable(subImage);
            subNormal = false;
        } else if (number <= 1 && !subNormal) {
            if (subImg != null) subImg.setImageDrawable(normalSubImage);
            subNormal = true;
        }
    }


    public String formatNumber(int number) {
        if (specification < 1) {
            // Formats with two decimals in the default locale, so the decimal separator may be a
            // comma.
            return String.format("%.2f", CommonUtils.multiply(number, specification));
        } else {
            // Returns the field this.number, not the argument; every caller in this class passes
            // the field, so the two are equal.
            return String.valueOf(this.number);
        }
    }
}
