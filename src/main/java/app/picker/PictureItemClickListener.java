/*
 * Handles taps on the picture grid. While fewer pictures than maxCount are held, the cell just
 * past the last picture is the add button, and a tap there asks for permissions. Any other tap
 * starts editing, and once the grid is full every cell edits. Both paths go through
 * pictureListener, cast to PictureSelectListener, and do nothing when it is null.
 */
package app.picker;

import android.view.View;
import android.widget.AdapterView;

import com.nortenix.component_my.widget.SelectPictureGridView;

public class PictureItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectPictureGridView view;

    public PictureItemClickListener(SelectPictureGridView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 判断当前未达到最大选中数
        if (this.view.adapter.getDataSize() < this.view.adapter.maxCount) {
            // 判断是否点击了加号按钮
            if (position == this.view.adapter.getDataSize()) {
                // 拍照
                if (this.view.pictureListener != null)
                    ((PictureSelectListener) this.view.pictureListener).view.pictureHelper.requestPermissions();
            } else {
                // 编辑图片
                if (this.view.pictureListener != null) ((PictureSelectListener) this.view.pictureListener).onEditPicture(position);
            }
        } else {
            // 可以点击任意一个编辑图片
            if (this.view.pictureListener != null) ((PictureSelectListener) this.view.pictureListener).onEditPicture(position);
        }
    }
}
