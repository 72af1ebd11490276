/*
 * Binds collected products into list rows and supports an edit mode with a checkbox on each row. A
 * full bind sets the checkbox, the background shape by position, image, name, specification, price
 * and divider. It also attaches new check, row and delete listeners for the row's product. A bind
 * with payloads refreshes only the checkbox. The editMode flag, shared by all rows, decides
 * checkbox visibility.
 */
package app.my.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.CollectionProduct;

import java.util.List;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.view.adapter.ViewHolder;
import app.util.CommonUtils;

public class MyCollectionAdapter extends BaseListAdapter {

    public int radiusPx;// 产品图片圆角大小
    public AbsoluteSizeSpan priceSizeSpan;// 产品价格spanSize
    /**
     * When set, this must be a MyCollectionActivity.EditModeCallback, because
     * CollectionCheckChangeListener casts it. When null, the select-all box is not synced.
     */
    public EditModeListener editModeListener;// 删除模式监听器
    /**
     * Read on every full and partial bind. Changing it has no visible effect until the rows are
     * bound again.
     */
    public boolean editMode = false;// 删除模式

    /**
     * Declares no methods, so the check listener depends on the concrete type of the object stored
     * here.
     */
    public interface EditModeListener {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Empty payloads mean a full bind through the base class. Any payload at all refreshes
        // only the checkbox's checked state and visibility, leaving text, image and listeners as
        // they were.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(itemViewHolder, position, payloads);
        } else {
            CollectionProduct product = (CollectionProduct) items.get(position);

            CheckBox collectionCb = (AppCompatCheckBox)
                    itemViewHolder.viewHelper.getView(R.id.my_collection_cb);
            // CompoundButton fires its listener only when the checked state actually changes.
            collectionCb.setChecked(product.isChecked);
            collectionCb.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, final int position) {
        final CollectionProduct product = (CollectionProduct) item;

        CheckBox collectionCb = (AppCompatCheckBox)
                holder.viewHelper.getView(R.id.my_collection_cb);
        collectionCb.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // A fresh listener is bound each time so that it writes to this row's product; bound
        // before setChecked, so a recycled row's old listener doesn't write to another product.
        collectionCb.setOnCheckedChangeListener(new CollectionCheckChangeListener(this, product));
        collectionCb.setChecked(product.isChecked);// 全选状态刷新UI时配置

        ViewHolder viewHelper = holder.viewHelper;

        int bgRes;
        // Example with three items: position 0 gets the top-rounded shape, position 1 the plain
        // rectangle and position 2 the bottom-rounded shape. A single item gets the fully rounded
        // shape.
        if (position == 0 && getItemCount() == 1) {
            bgRes = R.drawable.shape_white_round_rect;
        } else if (position == 0 && getItemCount() != 1) {
            bgRes = R.drawable.shape_white_round_rect_top;
        } else if (position == getItemCount() - 1) {
            bgRes = R.drawable.shape_white_round_rect_bottom;
        } else {
            bgRes = R.drawable.shape_white_rect;
        }
        viewHelper.setBackgroundRes(R.id.my_collection_fl, bgRes);

        //产品图片
        viewHelper.loadImage(R.id.my_collection_product_image, product.goodsImage, new CollectionImageLoader(this));

        //产品名称
        viewHelper.setText(R.id.my_collection_product_name_tv, product.goodsName);
        //产品规格
        String goodsSpecification = CommonUtils.getString(R.string.specification_str, product.goodsSpecification);
        viewHelper.setText(R.id.my_collection_product_specification_tv, goodsSpecification);
        //产品价格
        String goodsPrice = CommonUtils.getString(R.string.rmb_str, product.goodsPrice);
        SpannableString spannable = new SpannableString(goodsPrice);
        // Only the first character of the formatted price gets the 10 dp size. The string needs at
        // least one character, or setSpan throws IndexOutOfBoundsException. One span object is
        // shared by every row.
        spannable.setSpan(priceSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHelper.setText(R.id.my_collection_product_price_tv, spannable);

        //分割线
        viewHelper.setVisibility(R.id.my_collection_product_divide_v,
                position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        //删除按钮
        viewHelper.setOnClickListener(R.id.my_collection_product_delete_tv,
                new CollectionDeleteClickListener(this, product, holder));

        // Row and delete taps reach the same itemListener, which receives the clicked view along
        // with the product and position.
        viewHelper.setOnClickListener(R.id.my_collection_cl,
                new CollectionItemClickListener(this, product, holder));
    }

    public MyCollectionAdapter() {
        super(R.layout.my_item_rv_my_collection);
        // The corner radius of 2 dp is converted to pixels once, here. The price span is 10 with
        // dip set, so it scales with screen density.
        radiusPx = CommonUtils.dpToPx(2.0F);
        priceSizeSpan = new AbsoluteSizeSpan(10, true);
    }

    /**
     * Both getters return the same itemListener, so the row and delete click listeners check and
     * call one shared listener.
     */
    public static OnItemClickListener getItemClickListener(MyCollectionAdapter adapter) {
        return adapter.itemListener;
    }

    public static OnItemClickListener getDeleteClickListener(MyCollectionAdapter adapter) {
        return adapter.itemListener;
    }
}
