/*
 * Feeds the media grid of one review row: the attached video thumbnail first, then the picked
 * images, then two fixed tiles for adding a picture and a video. Each entry's type decides how it
 * is drawn. Types 0 and 1 show add icons as backgrounds, 2 loads an image URL, and 3 loads a local
 * thumbnail file and shows a play badge. Image and thumbnail loads share one rounded-corner option
 * set and show the gray default product picture as a thumbnail while they load. Taps reach the
 * item listener through EvaluateImageClickListener.
 */
package order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.EvaluateImage;

import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;
import app.image.glide.transform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluateImageAdapter extends BaseListAdapter {
    /**
     * Shared by every load, so the 2dp rounded corners applied in the constructor hold for each
     * cell.
     */
    public RequestOptions requestOptions = new RequestOptions();
    public RoundedCornersTransformation roundedTransform = new RoundedCornersTransformation(CommonUtils.dp2px(2.0F), true, 0, 0);
    public List<EvaluateImage> evaluateImages = new ArrayList<>();
    /**
     * Holds the two add tiles; setMedia appends them after the real media on each call.
     */
    public List<EvaluateImage> defaultImages = new ArrayList<>();
    public RequestBuilder<Drawable> requestBuilder;

    public EvaluateImageAdapter(Context context) {
        super(context, R.layout.order_item_gv_evaluate_image);

        requestOptions.transform(roundedTransform);
        RequestBuilder<Drawable> placeholderRequest = Glide.with(context)
                .load(Integer.valueOf(R.drawable.ic_default_product_gray));
        placeholderRequest.apply(requestOptions);
        requestBuilder = placeholderRequest;

        // Add-picture and add-video entries always trail the list
        defaultImages.add(new EvaluateImage(0, null, null));
        defaultImages.add(new EvaluateImage(1, null, null));
        // With no media yet, the grid shows only the two add tiles.
        setData(defaultImages);
    }

    /**
     * Clears the view through Glide first, so an image from an earlier entry
     * in this recycled cell is not left showing.
     */
    public final void setPlaceholder(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).clear(imageView);
        imageView.setBackgroundResource(resId);
    }

    @Override
    public void bindView(ItemHolder item, int position, Object obj) {
        final EvaluateImage evaluateImage = (EvaluateImage) obj;
        ImageView imageView = (ImageView) item.viewHolder.getView(R.id.evaluate_img);
        imageView.setOnClickListener(new EvaluateImageClickListener(this, evaluateImage, position));

        // The play badge shows only for type 3; INVISIBLE keeps its layout space, so cells do not
        // shift.
        item.viewHolder.setVisibility(R.id.evaluate_play_img, evaluateImage.type == 3 ? View.VISIBLE : View.INVISIBLE);
        switch (evaluateImage.type) {
            case 0:
                setPlaceholder(R.drawable.ic_add_picture, imageView);
                break;
            case 1:
                setPlaceholder(R.drawable.ic_add_video, imageView);
                break;
            case 2:
                // Clears any add icon left by the previous entry in this recycled cell before the
                // image loads.
                imageView.setBackgroundResource(0);
                String imageUrl = evaluateImage.imageUrl;
                RequestBuilder<Drawable> imageRequest = Glide.with(imageView.getContext()).asDrawable();
                imageRequest.load(imageUrl)
                        .thumbnail(requestBuilder)
                        .apply(requestOptions)
                        .into(imageView);
                break;
            case 3:
                imageView.setBackgroundResource(0);
                // For type 3, imageUrl holds a local file path to the thumbnail rather than a URL.
                File thumbnail = new File(evaluateImage.imageUrl);
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(imageView.getContext()).asDrawable();
                thumbnailRequest.load(thumbnail)
                        .thumbnail(requestBuilder)
                        .apply(requestOptions)
                        .into(imageView);
                break;
        }
    }

    public static BaseListAdapter.OnItemClickListener getOnLvViewClickListener(EvaluateImageAdapter adapter) {
        return adapter.mOnLvViewClick;
    }

    public void setMedia(String videoThumbnail, String videoUrl, List<String> imageUrls) {
        // A null list leaves the grid as it was, while an empty list still rebuilds it with only
        // the add tiles.
        if (null == imageUrls) return;

        // The list is rebuilt on each call: the video entry when videoUrl is non-empty, then one
        // type 2 entry per URL in order, then the two add tiles. A video and two images give five
        // entries.
        evaluateImages.clear();
        if (!TextUtils.isEmpty(videoUrl)) {
            EvaluateImage videoImage = new EvaluateImage();
            videoImage.type = 3;
            videoImage.imageUrl = videoThumbnail;
            videoImage.videoUrl = videoUrl;
            if (evaluateImages.size() > 0 && evaluateImages.get(0).type == 3) {
                evaluateImages.set(0, videoImage);
            }else {
                evaluateImages.add(0, videoImage);
            }
        }

        for (String imageUrl : imageUrls) {
            EvaluateImage evaluateImage = new EvaluateImage();
            evaluateImage.type = 2;
            evaluateImage.imageUrl = imageUrl;
            evaluateImages.add(evaluateImage);
        }
        evaluateImages.addAll(defaultImages);
        setData(evaluateImages);
    }
}
