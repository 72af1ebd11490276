/*
 * Starts editing a grid picture. onEditPicture records the tapped index in the view's editIndex,
 * which the dialog callbacks later read, and then shows the action dialog.
 */
package app.picker;

import com.nortenix.component_my.widget.SelectPictureGridView;

public class PictureSelectListener implements SelectPictureGridView.OnSelectPictureListener {
    public final SelectPictureGridView view;

    public PictureSelectListener(SelectPictureGridView view) {
        this.view = view;
    }

    public void onEditPicture(int editIndex) {
        // 编辑图片
        view.editIndex = editIndex;

        // 弹出对话框
        view.actionDialog.dialog.show();
    }
}
