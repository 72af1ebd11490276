/*
 * List adapter for one product evaluation, showing the user name, date, text, avatar, star rating
 * and a media grid. On every bind the grid gets a new EvaluateImageAdapter holding the video first
 * and then the images. It also gets an EvaluatePageItemClickListener that maps each tap back to
 * the video or to an image index.
 */
package app.product.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.EvaluateImage;
import com.nortenix.component_product.entity.ProductEvaluate;
import com.nortenix.ui.NGridView;
import com.nortenix.ui.RateBar;

import java.util.ArrayList;
import java.util.List;

import app.view.adapter.base.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;

public class ProductEvaluateDelegate extends app.ui.adapter.BaseListAdapter {

    public ProductEvaluateDelegate() {
        // Row layout passed to the base adapter.
        super(R.layout.product_item_rv_product_evaluate);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        ProductEvaluate item = (ProductEvaluate) data;
        holder.viewHelper.setText(R.id.product_evaluate_user_name_tv, item.nickname);
        holder.viewHelper.setText(R.id.product_evaluate_date_tv, item.createDate);
        holder.viewHelper.setText(R.id.product_evaluate_content_tv, item.content);

        // Visibility follows the image list and the video; the grid is hidden only when there is
        // no video and the image list is null or empty.
        int visibility = ((item.images == null || item.images.size() == 0) && TextUtils.isEmpty(item.video))
                ? View.GONE : View.VISIBLE;
        holder.viewHelper.setVisibility(R.id.product_evaluate_gv, visibility);

        // The avatar goes through EvaluateAvatarLoader, which uses the global image strategy.
        holder.viewHelper.loadImage(R.id.product_evaluate_user_img, item.avatar, new EvaluateAvatarLoader());
        RateBar rateBar = (RateBar) holder.viewHelper.getView(R.id.product_evaluate_rate_bar);
        rateBar.setStar(item.appraise);

        GridView gridView = (NGridView) holder.viewHelper.getView(R.id.product_evaluate_gv);
        // A new adapter and list are built on each bind, so a recycled row never keeps an earlier
        // evaluation's media.
        BaseListAdapter<EvaluateImage> adapter = new EvaluateImageAdapter(holder.itemView.getContext());
        List<EvaluateImage> images = new ArrayList<>();
        // The video goes first. EvaluatePageItemClickListener relies on this order to shift image
        // positions by one.
        if (!TextUtils.isEmpty(item.video)) {
            images.add(new EvaluateImage(true, item.video)) ;
        }
        if (item.images != null) {
            for (String image : item.images) {
                images.add(new EvaluateImage(false, image));
            }
        }
        adapter.setData(images);
        // For example, one video and two images give three cells: the video at 0 and the images at
        // 1 and 2.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EvaluatePageItemClickListener(this, item));
    }
}
