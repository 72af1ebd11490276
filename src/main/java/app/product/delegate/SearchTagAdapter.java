/*
 * Builds one TextView per search tag string for a flow layout. Each view is inflated against the
 * parent without attaching it, so the flow layout adds it itself.
 */
package app.product.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.ui.flow.FlowLayout;

import app.ui.flow.FlowAdapter;

public class SearchTagAdapter extends FlowAdapter<String> {
    /**
     * Used here only to get a LayoutInflater for each tag view.
     */
    public Context context;

    public SearchTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createView(FlowLayout parent, int position, String item) {
        // Passing the parent with attach set to false lets the layout params resolve against
        // FlowLayout while leaving the adding to it.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.product_item_flow_search, parent, false);
        textView.setText(item);
        return textView;
    }

}
