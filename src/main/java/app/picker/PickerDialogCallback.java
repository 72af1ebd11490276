/*
 * Answers the two choices of the grid's picture action dialog. onLocalPhotoSelected deletes the
 * picture at editIndex, resets editIndex to -1 and dismisses the dialog. onTakePhotoSelected asks
 * the picture helper for permissions.
 */
package app.picker;

import com.nortenix.component_my.widget.SelectPictureGridView;

import app.mine.photo.SelectionDialog;

public class PickerDialogCallback implements SelectionDialog.SelectionListener {
    public final SelectPictureGridView view;

    public PickerDialogCallback(SelectPictureGridView view) {
        this.view = view;
    }

    @Override
    public void onLocalPhotoSelected() {
        // 移除当前编辑的图片并关闭对话框
        this.view.removePicture(this.view.editIndex);
        this.view.editIndex = -1;
        this.view.actionDialog.dialog.dismiss();
    }

    @Override
    public void onTakePhotoSelected() {
        this.view.pictureHelper.requestPermissions();
    }
}
