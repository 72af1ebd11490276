/*
 * Binds each CityInfo row of the picker list to its name and a tick image, highlighting only the
 * row whose index equals mSelectedPosition.
 */
package com.nortenix.component_my.ui.dialog.city;

import android.content.Context;
import android.view.View;

import com.nortenix.component_my.R;

import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;
import app.util.CommonUtils;

/**
 * <p>
 * 市区选择列表Adapter
 */
public class CityPickerLvAdapter extends BaseListAdapter<CityInfo> {
    public final int DEFAULT_POSITION = -1;

    // 当前选中的position
    public int mSelectedPosition = DEFAULT_POSITION;

    public CityPickerLvAdapter(Context context ) {
        super(context, R.layout.my_item_lv_city_picker);
    }

    /**
     * Only stores the index; the caller must refresh the list, as the dialog does with
     * setDataAndNotify or notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    @Override
    public void bindView(ItemHolder holder, int position, CityInfo data) {
        ViewHolder viewHelper = holder.viewHolder;
        viewHelper.setText(R.id.item_city_picker_tv, data.name);
        // Rows are recycled, so both the color and the tick are set on every bind; -1 matches no
        // row and leaves all rows unmarked.
        boolean isSelected = position == mSelectedPosition;
        viewHelper.setTextColor(R.id.item_city_picker_tv,
                CommonUtils.getColor(isSelected ? R.color.color_FF5900 : R.color.color_121C32));
        viewHelper.setVisibility(R.id.item_city_picker_tick_img, isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
