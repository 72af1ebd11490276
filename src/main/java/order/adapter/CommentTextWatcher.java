/*
 * Keeps a review row's comment in step with its edit box by copying the full text into the row's
 * content on each change. The adapter passed in is not kept.
 */
package order.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.nortenix.component_order.entity.EvaluateOrderInfo;

public class CommentTextWatcher implements TextWatcher {
    public final EvaluateOrderInfo info;

    public CommentTextWatcher(EvaluateOrderAdapter owner, EvaluateOrderInfo info) {
        this.info = info;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is copied each time, so content always equals what the box shows.
        info.content = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
