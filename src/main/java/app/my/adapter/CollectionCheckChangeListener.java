/*
 * Keeps a collection checkbox and its product in step and, when an edit-mode listener is set,
 * updates the page's select-all box. Every change writes isChecked to the product. A check rescans
 * all items to decide the select-all state, while an uncheck clears it directly.
 */
package app.my.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nortenix.component_my.entity.CollectionProduct;
import com.nortenix.component_my.ui.activity.MyCollectionActivity;

import java.util.Iterator;

public class CollectionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MyCollectionAdapter adapter;
    public final CollectionProduct product;

    public CollectionCheckChangeListener(MyCollectionAdapter adapter, CollectionProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        product.isChecked = isChecked; // Adapter、Entity.isChecked的双向绑定

        MyCollectionAdapter.EditModeListener editModeListener = adapter.editModeListener;
        if (editModeListener != null) {
            // editModeListener must be a MyCollectionActivity.EditModeCallback here, or the cast
            // throws ClassCastException. Its activity supplies both the select-all box and the
            // item list.
            MyCollectionActivity.EditModeCallback callback = (MyCollectionActivity.EditModeCallback) editModeListener;
            boolean allChecked = false;
            if (isChecked) {
                MyCollectionActivity activity = callback.activity;
                CheckBox selectAllCheckBox = activity.allCheckBox;
                // Example: for the items [checked, unchecked], the loop stops at the second item
                // with allChecked false. When every item is checked, or the list is empty, the
                // loop reaches the end and sets true.
                Iterator iterator = activity.adapter.items.iterator();
                // the select-all box is checked only when every item is checked
                do {
                    if (!iterator.hasNext()) {
                        allChecked = true;
                        break;
                    }
                } while (((CollectionProduct) iterator.next()).isChecked);
                selectAllCheckBox.setChecked(allChecked);
                return;
            }
            callback.activity.allCheckBox.setChecked(false);
        }
    }
}
