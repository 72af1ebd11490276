/*
 * Grid adapter for picking pictures: one cell per selected path, plus a trailing camera cell that
 * disappears once the list reaches maxCount.
 */
package app.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nortenix.component_my.R;

import app.view.adapter.base.BaseListAdapter;
import app.view.adapter.base.ItemHolder;
import app.image.ImageManager;
import app.image.ImageRequest;
import app.util.CommonUtils;

/**
 * @Title: SelectPictureAdapter
 */

public class SelectPictureAdapter extends BaseListAdapter {
    /**
     * Defaults to 8, and the camera cell is hidden only when the size equals this exactly.
     */
    public int maxCount;
    public int spacing;

    public SelectPictureAdapter(Context context) {
        super(context, R.layout.my_item_gv_select_picture);
        maxCount = 8;
        spacing = CommonUtils.dp2px(2.0F);
    }

    @Override
    public int getCount() {
        // No data gives a single camera cell. Three paths give four cells with the camera last,
        // and eight give eight cells with no camera.
        if (data == null) {
            return 1;
        } else {
            if (getDataSize() == maxCount) {
                return getDataSize();
            } else {
                return getDataSize() + 1;
            }
        }
    }

    public int getDataSize() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The camera position, or any position when data is null, yields null.
        return data == null || position == getDataSize() ? null : data.get(position);
    }

    @Override
    public void bindView(ItemHolder holder, int position, Object obj) {
        String path = (String) obj;
        ImageView imageView = (ImageView) holder.viewHolder.getView(R.id.item_select_picture_img);
        ImageManager.Holder.INSTANCE.load(imageView);
        // The camera cell sits at the index equal to the data size, and its delete icon is made
        // invisible but keeps its space.
        if (position == getDataSize()) {
            imageView.setImageResource(R.drawable.ic_gray_camera);
            holder.viewHolder.setVisibility(R.id.item_select_picture_delete_img, View.INVISIBLE);
        } else {
            // Picture cells clear the background and load the path through roundedCorners with
            // spacing, which is 2dp in pixels.
            imageView.setBackground(null);
            ImageRequest request = new ImageRequest();
            request.model = path;
            request.roundedCorners(spacing, true, 0, 0);
            request.into(imageView);
            holder.viewHolder.setVisibility(R.id.item_select_picture_delete_img, View.VISIBLE);
        }
    }
}
