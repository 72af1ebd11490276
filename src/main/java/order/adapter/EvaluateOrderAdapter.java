/*
 * Binds one row per ordered product on the review screen: product picture and name, a comment box,
 * a star rating and a media grid. Typing and star changes write straight back into that row's
 * EvaluateOrderInfo. Grid taps reach actionListener together with the row position.
 */
package order.adapter;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.EvaluateImage;
import com.nortenix.component_order.entity.EvaluateOrderInfo;
import com.nortenix.ui.NGridView;
import com.nortenix.ui.RateBar;

import app.view.adapter.ViewHolder;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;

import java.util.List;

public class EvaluateOrderAdapter extends BaseListAdapter<EvaluateOrderInfo> {

    /**
     * Receives the add and show requests from grid taps; while it is null, those taps do nothing.
     */
    public EvaluateActionListener actionListener;
    /**
     * Replaced on each bind, so it refers to the grid adapter of the most recently bound row.
     */
    public EvaluateImageAdapter imageAdapter;

    public EvaluateOrderAdapter() {
        super(R.layout.order_item_rv_evaluate_order);
    }

    @Override
    public void bindItem(ItemViewHolder itemHolder, EvaluateOrderInfo item, int position) {
        final EvaluateOrderInfo evaluate = (EvaluateOrderInfo) item;
        ViewHolder viewHelper = itemHolder.viewHelper;
        viewHelper.loadImage(R.id.evaluate_order_product_img, evaluate.goodsImg, new ProductImageLoader(this));
        viewHelper.setText(R.id.evaluate_order_product_tv, evaluate.goodsName);
        EditText contentEt = (EditText) itemHolder.viewHelper.getView(R.id.evaluate_order_edit);
        RateBar rateBar = (RateBar) itemHolder.viewHelper.getView(R.id.evaluate_divider_rb);
        GridView gridView = (NGridView) itemHolder.viewHelper.getView(R.id.evaluate_order_gv);
        // A fresh grid adapter is made on each bind and filled from this row's video and image
        // list.
        imageAdapter = new EvaluateImageAdapter(gridView.getContext());
        imageAdapter.setMedia(evaluate.videoThumbnail, evaluate.video, evaluate.images);
        imageAdapter.setOnLvViewClickListener(new EvaluateImageItemClickListener(this, evaluate, position));

        gridView.setAdapter(imageAdapter);
        // Drop the watcher of the previously bound item before reusing the view
        if (contentEt.getTag() instanceof TextWatcher) {
            contentEt.removeTextChangedListener((TextWatcher) contentEt.getTag());
        }
        contentEt.setText(evaluate.content);
        CommentTextWatcher commentTextWatcher = new CommentTextWatcher(this, evaluate);
        contentEt.addTextChangedListener(commentTextWatcher);
        // The tag holds the watcher so the next bind of this recycled view can remove it.
        contentEt.setTag(commentTextWatcher);

        rateBar.setStar(evaluate.appraise);
        rateBar.setOnRatingChangeListener(new RatingChangeListener(this, evaluate));
    }

    /**
     * imageIndex is a grid position, and -1 means nothing is removed. When the row has a video,
     * the video fills the first grid slot, so grid index 2 maps to images index 1. The redraw then
     * rebuilds the grids.
     */
    public void removeImage(int position, int imageIndex) {
        if (imageIndex != -1) {
            // The video entry occupies the first grid slot
            if (!TextUtils.isEmpty(items.get(position).video)) {
                --imageIndex;
            }
            items.get(position).images.remove(imageIndex);
            notifyDataSetChanged();
        }
    }

    public interface EvaluateActionListener {
        void addImage(int position);

        void addVideo(int position);

        void showImage(int itemPosition, int imagePosition, List<EvaluateImage> images);

        void showVideo(int position);
    }
}
