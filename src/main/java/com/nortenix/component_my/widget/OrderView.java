/*
 * Compound view showing a picture, a count and a name: the constructor inflates a layout into this
 * vertical, centred LinearLayout and keeps its three children, which the setters then fill. Each
 * setter returns this, so calls can be chained.
 */
package com.nortenix.component_my.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.component_my.R;

/**
 * 描述: 订单图片
 */
public class OrderView extends LinearLayout {
    public ImageView pictureImage;
    public TextView numberText, nameText;

    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this as the root attaches the layout's children here and returns this, so
        // the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.my_widget_order_view, this);
        pictureImage = (ImageView) view.findViewById(R.id.order_view_picture_img);
        numberText = (TextView) view.findViewById(R.id.order_view_num_tv);
        nameText = (TextView) view.findViewById(R.id.order_view_name_tv);
    }

    public OrderView setPictureRes(int resId) {
        pictureImage.setImageResource(resId);
        return this;
    }

    public OrderView setNameRes(int resId) {
        nameText.setText(getContext().getResources().getString(resId));
        return this;
    }

    public OrderView setNum(int num) {
        // INVISIBLE rather than GONE keeps the count's space in the layout; counts above 99 are
        // capped, so 150 shows 99+ while 0 or a negative number is hidden.
        numberText.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
        numberText.setText(num > 99 ? "99+" : String.valueOf(num));
        return this;
    }
}
