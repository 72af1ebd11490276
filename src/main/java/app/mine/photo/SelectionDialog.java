/*
 * A bottom sheet with two option rows and a cancel row. The first row reports taking a photo and
 * the second reports choosing a local photo, both to the listener. Cancel closes the sheet, while
 * the two options leave it open for the caller to close.
 */
package app.mine.photo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nortenix.component_my.R;

import app.ui.dialog.BottomSheetDialog;

/**
 * 从相册选择或者拍照的弹窗
 */
@SuppressWarnings("all")
public class SelectionDialog implements View.OnClickListener {

    /**
     * Labels for the two option rows; only the first two entries are used.
     */
    public String[] items;

    public BottomSheetDialog dialog;

    public Context context;

    public SelectionListener listener;

    public SelectionDialog(Context context, String[] items) {
        this.context = context;
        this.items = items;
        dialog = new BottomSheetDialog(this.context);
        dialog.setContentView(R.layout.my_dialog_selection);
        TextView selectionZero = (TextView) dialog.contentView.findViewById(R.id.selection_zero_tv);
        TextView selectionOne = (TextView) dialog.contentView.findViewById(R.id.selection_one_tv);
        // With a null array or fewer than two labels, the rows keep the text from the layout;
        // entries after the second are ignored.
        if (this.items != null && this.items.length >= 2) {
            selectionZero.setText(this.items[0]);
            selectionOne.setText(this.items[1]);
        }
        selectionZero.setOnClickListener(this);
        selectionOne.setOnClickListener(this);
        dialog.contentView.findViewById(R.id.selection_cancel_tv).setOnClickListener(this);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 监听拍照和相册选择事件
     */
    public interface SelectionListener {
        /**
         * 打开相册事件
         */
        void onLocalPhotoSelected();

        /**
         * 打开相机事件
         */
        void onTakePhotoSelected();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The first row maps to onTakePhotoSelected, so the labels passed in must list the take
        // photo text first. Taps are ignored while no listener is set.
        if (id == R.id.selection_zero_tv) {
            if (listener != null) {
                listener.onTakePhotoSelected();
            }
        } else if (id == R.id.selection_one_tv) {
            if (listener != null) {
                listener.onLocalPhotoSelected();
            }
        } else if (id == R.id.selection_cancel_tv) {
            // Only cancel dismisses here; AvatarPicker closes the sheet after an image has been
            // chosen.
            dialog.dismiss();
        }
    }
}
