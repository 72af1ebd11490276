/*
 * Shows at most two product reviews in a vertical list. bindItem fills each row's name, date,
 * text, round avatar and star rating. It then builds a grid of the review's media, with the video
 * first, through EvaluateImageAdapter, and routes taps to EvaluateItemClickListener.
 */
package app.product.delegate;

import android.text.TextUtils;
import android.view.View;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.EvaluateImage;
import com.nortenix.component_product.entity.ProductEvaluate;
import com.nortenix.ui.NGridView;
import com.nortenix.ui.RateBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter2.SimpleMultiTypeAdapter;
import app.view.adapter.ViewHolder;
import app.view.adapter.base.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

public class ProductEvaluateDelegateAdapter extends SimpleMultiTypeAdapter {

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_item_delegate_product_evaluate;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // Caps the count at two: five reviews show two rows, one review shows one, and a null list
        // shows none.
        return items.size() >= 2 ? 2 : items.size();
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, Object data, int position) {
        final ProductEvaluate productEvaluate = (ProductEvaluate) data;

        ViewHolder helper = viewHolder.viewHelper;
        helper.setText(R.id.product_evaluate_user_name_tv, productEvaluate.nickname);
        helper.setText(R.id.product_evaluate_date_tv, productEvaluate.createDate);
        helper.setText(R.id.product_evaluate_content_tv, productEvaluate.content);
        // Compared against the capped count, so with five reviews the divider hides under the
        // second row, the last one shown.
        helper.setVisibility(R.id.product_evaluate_divider_v, position != getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        // The grid is gone only when the review has neither images nor a video.
        helper.setVisibility(R.id.product_evaluate_gv, (productEvaluate.images == null || productEvaluate.images.size() == 0) && TextUtils.isEmpty(productEvaluate.video) ? View.GONE : View.VISIBLE);
        // SimpleImageLoader crops the avatar to a circle.
        helper.loadImage(R.id.product_evaluate_user_img, productEvaluate.avatar, new SimpleImageLoader(this));
        RateBar rateBar = (RateBar) viewHolder.viewHelper.getView(R.id.product_evaluate_rate_bar);
        rateBar.setStar(productEvaluate.appraise);

        NGridView gridView = (NGridView) viewHolder.viewHelper.getView(R.id.product_evaluate_gv);
        // A fresh grid adapter and media list on each bind, so a reused row never keeps another
        // review's media.
        BaseListAdapter<EvaluateImage> adapter = new EvaluateImageAdapter(viewHolder.itemView.getContext());

        List<EvaluateImage> images = new ArrayList<>();
        // The video goes first so EvaluateItemClickListener can treat position 0 as the video
        // whenever one exists.
        if(!TextUtils.isEmpty(productEvaluate.video)) images.add(new EvaluateImage(true, productEvaluate.video));
        if (productEvaluate.images != null) {
            for (String image : productEvaluate.images) {
                images.add(new EvaluateImage(false, image));
            }
        }

        adapter.setData(images);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EvaluateItemClickListener(this, productEvaluate));
    }
}
