/*
 * Click handler for an address row's edit icon. When the adapter's itemListener is set, it
 * receives the clicked view, the bound Address and the holder's adapter position as read at click
 * time.
 */
package app.my.adapter;

import android.view.View;

import app.ui.adapter.ItemViewHolder;

import com.nortenix.frame.entity.Address;

public class AddressEditClickListener implements View.OnClickListener {
    public final MyAddressAdapter adapter;
    public final Address address;
    public final ItemViewHolder holder;

    public AddressEditClickListener(MyAddressAdapter adapter, Address address, ItemViewHolder holder) {
        this.adapter = adapter;
        this.address = address;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (MyAddressAdapter.getEditClickListener(adapter) != null) {
            adapter.itemListener.onClick(v, address, holder.getAdapterPosition());
        }
    }
}
