/*
 * Binds Address entries into list rows. Each row shows the name, the mobile number, the area name
 * followed directly by the street address, and a default tag. The tag is shown only for the
 * default address and otherwise removed from the layout. Row, edit and delete taps each forward to
 * the adapter's single itemListener.
 */
package app.my.adapter;

import android.view.View;

import com.nortenix.component_my.R;
import com.nortenix.frame.entity.Address;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.view.adapter.ViewHolder;

public class MyAddressAdapter extends BaseListAdapter {

    public MyAddressAdapter() {
        super(R.layout.my_item_rv_my_address);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        // The item must be an Address, or the cast throws ClassCastException. A null areaName or
        // address shows up as the text null, because that is how Java string concatenation writes
        // null.
        Address address = (Address) item;
        ViewHolder viewHelper = holder.viewHelper;
        //联系人
        viewHelper.setText(R.id.item_my_address_name_tv, address.name);
        //手机号
        viewHelper.setText(R.id.item_my_address_phone_number_tv, address.mobile);
        //详细地址
        viewHelper.setText(R.id.item_my_address_address_tv, address.areaName + address.address);
        //默认地址标签，非默认地址时隐藏
        viewHelper.setVisibility(R.id.item_my_address_default_tv, address.defaulted ? View.VISIBLE : View.GONE);

        // Each bind creates new listeners holding this row's Address and holder, so a recycled row
        // never reports a previous address.
        viewHelper.setOnClickListener(R.id.item_my_address_cl, new AddressItemClickListener(this, address, holder));
        viewHelper.setOnClickListener(R.id.item_my_address_edit_img, new AddressEditClickListener(this, address, holder));
        viewHelper.setOnClickListener(R.id.item_my_address_delete_tv, new AddressDeleteClickListener(this, address, holder));
    }

    /**
     * All three getters return the same field, so a null itemListener disables row, edit and
     * delete taps alike.
     */
    public static OnItemClickListener getDeleteClickListener(MyAddressAdapter adapter) {
        return adapter.itemListener;
    }

    public static OnItemClickListener getEditClickListener(MyAddressAdapter adapter) {
        return adapter.itemListener;
    }

    public static OnItemClickListener getItemClickListener(MyAddressAdapter adapter) {
        return adapter.itemListener;
    }

}
