/*
 * Binds each cart line into its row: name, spec, price, image, corner shape, clickable areas,
 * availability, check box and quantity stepper. Taps go through the item, action and check
 * listener classes, which reach the shared item click listener through the static getters.
 * Quantity edits go to QuantityChangeListener, which needs the listener field set. updateItems
 * swaps in a new list and carries checked flags over by cart item id.
 */
package app.product.delegate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.frame.widget.AddSubView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.view.adapter.ViewHolder;
import app.util.CommonUtils;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class CartAdapter extends SimpleMultiTypeAdapter<CartInfo.ItemsBean> {
    /**
     * A single span shared by every row: 9 dip, because the second argument marks the size as dip.
     * It is applied only to the currency symbol.
     */
    public AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(9, true);
    /**
     * Scratch list that each updateItems call refills with the ids checked before the swap.
     */
    public List<String> selectedIds = new ArrayList<>();

    /**
     * QuantityChangeListener casts this to CartFragmentInner. While it is null, quantity changes
     * post nothing.
     */
    public CartListener listener;

    public static void showMessage(CartAdapter adapter, View view, String message) {
        adapter.showMessage(message);
    }

    /**
     * Both getters return the same itemClickListener. Check taps and action taps therefore differ
     * only in the view passed to it.
     */
    public static SimpleMultiTypeAdapter.OnItemClickListener getItemListenerForCheck(CartAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static SimpleMultiTypeAdapter.OnItemClickListener getItemListenerForAction(CartAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getViewType() {
        // The empty-cart placeholder in EmptyCartDelegate uses type 1.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_cart_product;
    }

    @Override
    public void bindItem(ItemViewHolder holder, CartInfo.ItemsBean item, int position) {
        // Listeners are created on each bind so that each one captures this row's item. The action
        // listener also keeps the position from bind time.
        CartItemClickListener itemClickListener = new CartItemClickListener(this, item);
        CartActionClickListener actionClickListener = new CartActionClickListener(this, item, position);
        ViewHolder viewHelper = holder.viewHelper;
        // title
        viewHelper.setText(R.id.item_cart_product_name_tv, item.name);
        // specification
        viewHelper.setText(R.id.item_cart_product_specification_tv,
                CommonUtils.formatString(R.string.specification_str, new Object[]{item.specification}));
        // price
        SpannableString priceSpan = new SpannableString(CommonUtils.getString(R.string.rmb_unit) + item.price);
        // Only character 0, the first character of the currency unit, is shrunk, so the price
        // digits keep the layout's text size.
        priceSpan.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHelper.setText(R.id.item_cart_product_price_tv, priceSpan);
        // background
        int backgroundId = R.drawable.shape_white_rect;
        // A single row is fully rounded, the first of several is rounded on top, and the last is
        // rounded at the bottom; the rest stay plain. With 3 items, positions 0, 1 and 2 get top,
        // plain and bottom.
        if (position == 0 && getItemCount() == 1) {
            backgroundId = R.drawable.shape_white_round_rect;
        } else if (position == 0 && getItemCount() != 1) {
            backgroundId = R.drawable.shape_white_round_rect_top;
        } else if (position == getItemCount() - 1) {
            backgroundId = R.drawable.shape_white_round_rect_bottom;
        }
        viewHelper.setBackgroundRes(R.id.item_cart_product_ll, backgroundId);
        // The divider is hidden under the last row, including a lone row, and shown under every
        // other row. With 3 items, positions 0 and 1 show it.
        viewHelper.setVisibility(R.id.item_cart_product_divide_v,
                ((position == 0 && getItemCount() == 1) || (position != 0 && getItemCount() - 1 == position))
                        ? View.GONE : View.VISIBLE);
        // image
        viewHelper.loadImage(R.id.item_cart_product_img, item.image, new CartPictureLoader(this));
        // click
        viewHelper.setOnClickListener(R.id.item_cart_product_img, itemClickListener);
        viewHelper.setOnClickListener(R.id.item_cart_product_name_tv, itemClickListener);
        viewHelper.setOnClickListener(R.id.item_cart_product_specification_tv, itemClickListener);
        viewHelper.setOnClickListener(R.id.item_cart_product_price_tv, itemClickListener);

        // Both buttons share one listener; the clicked view is what tells them apart.
        viewHelper.setOnClickListener(R.id.item_cart_product_move_to_collection_tv, actionClickListener);
        viewHelper.setOnClickListener(R.id.item_cart_product_delete_tv, actionClickListener);
        // empty
        final boolean isEmpty = item.type != 2 && item.stock <= 0;
        // isDelete is true when status is true and the line is not sold out. In that state the
        // stepper shows, the status icon hides, the name and price use dark and orange colours,
        // and the check box is enabled.
        final boolean isDelete = item.status && !isEmpty;
        int unavailable = isDelete ? View.INVISIBLE : View.VISIBLE;
        viewHelper.setVisibility(R.id.item_cart_product_status_img, unavailable);
        viewHelper.setVisibility(R.id.item_cart_product_asv, isDelete ? View.VISIBLE : View.INVISIBLE);
        viewHelper.setTextColor(R.id.item_cart_product_name_tv, CommonUtils.getColor(isDelete ? R.color.color_121C32 : R.color.color_8D8D8D));
        viewHelper.setTextColor(R.id.item_cart_product_price_tv, CommonUtils.getColor(isDelete ? R.color.color_FF5900 : R.color.color_8D8D8D));

        CheckBox checkBox = (CheckBox) viewHelper.getView(R.id.item_cart_product_cb);
        // A disabled box still shows item.isChecked, so a line checked earlier stays checked after
        // it becomes unavailable.
        checkBox.setEnabled(isDelete);
        checkBox.setChecked(item.isChecked);
        // The listener gets the holder rather than a position, so the position is read at tap
        // time.
        checkBox.setOnClickListener(new CartCheckClickListener(this, item, checkBox, holder));

        // status icon
        if (!item.status) {
            viewHelper.setImageOrBackground(R.id.item_cart_product_status_img, R.drawable.ic_the_shelves);
        }
        // When a line is both off status and sold out, the sold-out icon wins because it is set
        // second.
        if (isEmpty) {
            viewHelper.setImageOrBackground(R.id.item_cart_product_status_img, R.drawable.ic_sold_out);
        }
        // quantity
        AddSubView asv = (AddSubView) viewHelper.getView(R.id.item_cart_product_asv);
        asv.setNumber(item.quantity);
        // Stock of 0 or less (a package line) gets the view's default maximum, not the one of the
        // row this view showed before.
        if (item.stock > 0) {
            asv.setBuyMax(item.stock);
        } else {
            asv.setBuyMax(9999);
        }
        // The holder is passed so that the row position is looked up when the number changes, not
        // at bind time.
        asv.setChangeListener(new QuantityChangeListener(this, holder));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getSpanCount() {
        return 6;
    }


    public final void showMessage(String message) {
        CommonUtils.openProductDetail(message);
    }

    // Keeps the checked state of items that are still in the new list
    public void updateItems(List<CartInfo.ItemsBean> cartItems) {
        // Ids come from the old list before it is replaced. A matching id in the new list sets its
        // flag to true but never clears a flag the new data already has.
        selectedIds.clear();
        if (items != null && items.size() > 0) {
            for (CartInfo.ItemsBean selectedItem : items) {
                if (selectedItem.isChecked) {
                    selectedIds.add(selectedItem.cartItemId);
                }
            }
        }
        if (selectedIds.size() > 0) {
            for (CartInfo.ItemsBean cartItem : cartItems) {
                if (selectedIds.contains(cartItem.cartItemId)) {
                    cartItem.isChecked = true;
                }
            }
        }
        // The passed list itself becomes items, so later isChecked writes land in the caller's
        // objects.
        items = cartItems;
        notifyDataSetChanged();
    }


    public interface CartListener {
    }
}
