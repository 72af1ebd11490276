/*
 * Covers the favourites screen as the demo member after three goods are favourited over HTTP. It
 * walks through edit mode, select all, unchecking one row, deleting the checked rows, opening the
 * product through a stub PRODUCT bridge component and deleting the last row. A second test fills
 * the view model up to a full page of 20 and checks that deleting re-reads page 1 from the server.
 * The row helper lays out the refresh layout's RecyclerView so checkboxes and buttons can be
 * found.
 */
package com.nortenix.jxyp.my;

import android.view.View;
import android.widget.CheckBox;

import com.google.gson.reflect.TypeToken;
import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.CollectionProduct;
import com.nortenix.component_my.ui.activity.MyCollectionActivity;
import com.nortenix.frame.entity.request.RequestResult;

import org.junit.Test;

import java.util.List;

import app.bridge.BridgeComponent;
import app.component.bridge.core.call.BridgeCall;
import app.http.HttpClient;
import app.mine.viewmodel.CollectionViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favourites list, edit mode, select all, delete, open the product. */
public class CollectionTest extends MyTestBase {

    @Test
    public void editSelectAllDeleteCheckedAndOpenDetail() {
        favourite("101,102,103");
        MyCollectionActivity page = open("NAVIGATE_MY_COLLECTION", null);
        // Four rows: the three favourited here plus one the demo member already has.
        assertEquals(4, page.adapter.getItemCount());

        // The first right text of the nav bar switches on edit mode, which shows the bottom bar.
        tap(page.navBar.getRightTextView(0));
        assertEquals(View.VISIBLE, page.bottomLayout.getVisibility());
        tap(page.allCheckBox);
        // checked() requires both the model's flag and the row's checkbox, so the view and the
        // data must agree.
        assertTrue(checked(page, 0) && checked(page, 3));
        tap(checkBox(page, 0));            // one row unchecked: select-all clears, the others stay checked
        assertFalse(page.allCheckBox.isChecked());
        assertTrue(checked(page, 1) && checked(page, 2) && checked(page, 3));
        // Row 0 is now the only unchecked row, so it is the one that should survive the delete.
        String kept = product(page, 0).goodsId;
        tap(page.deleteButton);
        assertEquals("Deleted", lastToast());
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(kept, product(page, 0).goodsId);

        final String[] opened = new String[2];
        // This stands in for the product component, recording the action and the goods id the
        // screen sends.
        BridgeCall.register(new BridgeComponent() {   // the product component, as far as this screen reaches it
            @Override public String getName() { return "PRODUCT"; }
            @Override public boolean onCall(BridgeCall call) {
                opened[0] = call.action;
                opened[1] = (String) call.getParam("CC_NULL_KEY");
                return false;
            }
        });
        tap(row(page, 0).findViewById(R.id.my_collection_cl));
        assertEquals("NAVIGATE_PRODUCT_DETAIL", opened[0]);
        // The goods id travels under CC_NULL_KEY.
        assertEquals(kept, opened[1]);

        tap(row(page, 0).findViewById(R.id.my_collection_product_delete_tv));
        assertEquals(0, page.adapter.getItemCount());
        // Once the list is empty, the edit switch is hidden.
        assertEquals(View.INVISIBLE, page.navBar.getRightTextView(0).getVisibility());
    }

    @Test
    public void deletingCheckedItemsOfAFullPageReloadsTheFirstPage() {
        favourite("101,102,103");
        MyCollectionActivity page = open("NAVIGATE_MY_COLLECTION", null);
        CollectionViewModel model = page.viewModel;
        // a full page of 20 was loaded (16 of them since deleted on another device)
        while (model.collectedProducts.size() < 20) {
            // Starting from 4, the padding adds ids gone4 to gone19, bringing the list to 20
            // products that the server does not know.
            CollectionProduct gone = new CollectionProduct();
            gone.id = "gone" + model.collectedProducts.size();
            model.collectedProducts.add(gone);
        }
        for (int i = 0; i < 3; i++) {
            model.collectedProducts.get(i).isChecked = true;
        }
        // Three real products are checked and removed. The page had 20, so the model reloads page
        // 1 rather than just dropping rows.
        model.removeCheckedProducts(model.collectedProducts);
        // This waits for the delete and the reload requests.
        idle(1000);
        assertEquals(1, page.adapter.getItemCount());   // what page 1 now holds on the server
    }

    private static void favourite(String goodsIds) {
        HttpClient.post("member/favorite/inserts").addParam("goodsIds", goodsIds)
                .execute(new TypeToken<RequestResult>() { }).blockingFirst();
    }

    private static CollectionProduct product(MyCollectionActivity page, int position) {
        return ((List<CollectionProduct>) page.adapter.items).get(position);
    }

    private static boolean checked(MyCollectionActivity page, int position) {
        return product(page, position).isChecked && checkBox(page, position).isChecked();
    }

    private static CheckBox checkBox(MyCollectionActivity page, int position) {
        return row(page, position).findViewById(R.id.my_collection_cb);
    }

    private static View row(MyCollectionActivity page, int position) {
        // Rows live in the refresh layout's RecyclerView, which is measured and laid out so its
        // view holders exist.
        View list = page.refreshLayout.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return page.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }
}
