/*
 * Bottom sheet with two labelled options and a cancel row. It acts as its own click handler and
 * reports the first or second option to a SelectionListener. Labels come from options only when it
 * holds at least two entries, and any extra entries are ignored.
 */
package app.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nortenix.component_order.R;

import app.ui.dialog.BottomSheetDialog;

public class PhotoSelectionDialog implements View.OnClickListener {
    public Context context;
    public String[] options;
    public BottomSheetDialog dialog;
    public SelectionListener listener;

    public PhotoSelectionDialog(Context context, String[] options) {
        this.context = context;
        this.options = options;
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.order_dialog_selection);
        TextView one = dialog.contentView.findViewById(R.id.selection_zero_tv);
        TextView two = dialog.contentView.findViewById(R.id.selection_one_tv);

        // With null or fewer than two options, the layout's own texts stay.
        if (options != null && options.length >= 2) {
            one.setText(options[0]);
            two.setText(options[1]);
        }

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        dialog.contentView.findViewById(R.id.selection_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.selection_zero_tv) {
            // Option taps do not dismiss the sheet; EvaluatePhotoController closes it once an
            // image is chosen.
            if (listener != null) {
                listener.onFirstOption();
            }
        } else if (id == R.id.selection_one_tv) {
            if (listener != null) {
                listener.onSecondOption();
            }
        } else if (id == R.id.selection_cancel_tv) {
            dialog.dismiss();
        }
    }

    public interface SelectionListener {
        void onFirstOption();

        void onSecondOption();
    }
}
