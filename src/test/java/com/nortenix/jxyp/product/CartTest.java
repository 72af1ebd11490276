/*
 * Exercises the cart tab of the main screen against the test server. It covers checking lines and
 * the totals the bottom bar computes, quantity changes sent after a pause, settling through a
 * recording ORDER component, manage mode's delete and move-to-favourites, and quantity bounds.
 * fillCart fills the cart, line() and cartLines() read it back from the server, and row() finds a
 * line's on-screen view by goodsId through the adapter. One test feeds CartInfo.ItemsBean objects
 * built by item() straight into the bottom bar to check which lines count.
 */
package com.nortenix.jxyp.product;

import android.view.View;

import com.google.gson.JsonElement;
import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.CartInfo;
import com.nortenix.component_product.widget.CartBottomBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bridge.BridgeComponent;
import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.http.HttpClient;
import product.allproduct.CartFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab of the main screen, and the rules of its bottom bar. */
public class CartTest extends ProductTestBase {
    /** What the cart handed to ORDER/NAVIGATE_SUBMIT_ORDER (the order screens are another area's). */
    private Object submitted;

    @Test
    public void checksItemsToTotalChangesQuantityAndSettlesTheCheckedLines() {
        fillCart("101x2", "105x1");
        CartFragment cart = cartTab();
        CartBottomBar bar = cart.bottomBar;
        assertEquals(2, cart.cartAdapter.items.size());
        // Lines start unchecked, so nothing counts.
        assertEquals("Total: ¥0.0", bar.priceTv.getText().toString());

        tap(row(cart, "101").findViewById(R.id.item_cart_product_cb));
        // Checking the apples (101, 2 at 12.8) gives 25.6; Settle counts pieces, not lines.
        assertEquals("Total: ¥25.6", bar.priceTv.getText().toString());
        assertEquals("Settle (2)", bar.settlementTv.getText().toString());
        assertFalse(bar.selectAllCb.isChecked());
        tap(bar.selectAllCb);
        // Select all adds the 105 line: 64.6 - 25.6 = 39.0 for its one piece.
        assertEquals("Total: ¥64.6", bar.priceTv.getText().toString());

        // plus on the apples: sent after the 1 s pause, then the cart is read again, its checks kept
        tap(row(cart, "101").findViewById(com.nortenix.framelibrary.R.id.add_sub_view_add_img));
        idle(1500);
        assertEquals(3, line("101").get("quantity").getAsInt());
        // 3 × 12.8 + 39.0 = 77.4, so both lines are still checked after the cart is read again.
        assertEquals("Total: ¥77.4", bar.priceTv.getText().toString());
        // plus on two lines within the pause: both are sent
        pause();
        row(cart, "101").findViewById(com.nortenix.framelibrary.R.id.add_sub_view_add_img).performClick();
        row(cart, "105").findViewById(com.nortenix.framelibrary.R.id.add_sub_view_add_img).performClick();
        idle(1500);
        assertEquals(4, line("101").get("quantity").getAsInt());
        // Each line's change reaches the server, not only the last one tapped.
        assertEquals(2, line("105").get("quantity").getAsInt());

        // Registers an ORDER component that records the action and its CC_NULL_KEY param and
        // answers success, so settling can be checked without the order screens.
        BridgeCall.register(new BridgeComponent() {
            @Override
            public String getName() {
                return "ORDER";
            }

            @Override
            public boolean onCall(BridgeCall call) {
                submitted = call.action + " " + call.getParam("CC_NULL_KEY");
                BridgeCall.sendResult(call.callId, BridgeResult.success());
                return false;
            }
        });
        // Unchecking the apples leaves only the 105 line to settle.
        tap(row(cart, "101").findViewById(R.id.item_cart_product_cb));
        tap(bar.settlementTv);
        // Settle passes the checked line's cartItemId, not its goodsId.
        assertEquals("NAVIGATE_SUBMIT_ORDER " + line("105").get("cartItemId").getAsString(), submitted);
    }

    @Test
    public void manageModeDeletesAndMovesToFavouritesAndAnEmptyCartShowsTheEmptyView() {
        fillCart("101x1", "104x1", "110x1");
        CartFragment cart = cartTab();
        // The bar's first right-hand text toggles manage mode, which swaps Settle for Delete in
        // the bottom bar.
        tap(cart.navigationBar.getRightTextView(0));
        assertEquals("Done", cart.navigationBar.getRightTextView(0).getText().toString());
        assertEquals(View.VISIBLE, cart.bottomBar.deleteTv.getVisibility());
        assertEquals(View.GONE, cart.bottomBar.settlementTv.getVisibility());
        tap(cart.bottomBar.deleteTv);
        // Delete with nothing checked is refused with a toast.
        assertEquals("Please choose a product", lastToast());

        // A row's own delete and move links act on that one line.
        tap(row(cart, "110").findViewById(R.id.item_cart_product_delete_tv));
        assertEquals("Deleted", lastToast());
        tap(row(cart, "104").findViewById(R.id.item_cart_product_move_to_collection_tv));
        assertEquals("Added to favourites", lastToast());
        // Only the 101 line is left on the server.
        assertEquals(1, cartLines().size());
        assertTrue(ask(HttpClient.get("whale/goodsPrice/goods/favorite/list")).toString().contains("Navel orange"));

        tap(cart.bottomBar.selectAllCb);
        tap(cart.bottomBar.moveToCollectionTv);
        // Select all and then move sends the last line to favourites and empties the cart.
        assertEquals(0, cartLines().size());
        assertEquals(0, cart.cartAdapter.items.size());
        // With no lines, the empty view shows and the bottom bar hides.
        assertTrue(cart.emptyCartDelegate.showEmpty);
        assertEquals(View.GONE, cart.bottomBar.getVisibility());
        assertFalse(cart.inManageMode);   // goods added later can be settled
    }

    @Test
    public void onlyAvailableLinesCountAndSelectAllSkipsThemOutsideManageMode() {
        fillCart();
        CartFragment cart = cartTab();
        CartBottomBar bar = cart.bottomBar;
        // ok is on the shelf with stock 5, 2 pieces at 10.5, and checked; offShelf has status
        // false; soldOut is on the shelf with stock 0 and is checked.
        CartInfo.ItemsBean ok = item(true, 5, 2, 10.5, true), offShelf = item(false, 5, 1, 100, true), soldOut = item(true, 0, 1, 7, false);
        List<CartInfo.ItemsBean> items = new ArrayList<>(Arrays.asList(ok, offShelf, soldOut));
        bar.setManageMode(false);   // an empty cart puts the page in manage mode
        bar.setData(items);
        // Only ok counts, giving 2 × 10.5 = 21.0 and 2 pieces, even though soldOut is checked too.
        assertEquals("Total: ¥21.0", bar.priceTv.getText().toString());
        assertEquals("Settle (2)", bar.settlementTv.getText().toString());
        // Select all shows checked because every line that counts is checked.
        assertTrue(bar.selectAllCb.isChecked());
        bar.setManageMode(true);
        // In manage mode every line counts, and offShelf is unchecked.
        assertFalse(bar.selectAllCb.isChecked());

        bar.setManageMode(false);
        ok.isChecked = false;
        bar.setData(items);
        assertFalse(bar.selectAllCb.isChecked());
        // Outside manage mode, select all checks only the available line.
        tap(bar.selectAllCb);
        assertTrue(ok.isChecked);
        assertFalse(offShelf.isChecked || soldOut.isChecked);
    }

    @Test
    public void quantityStaysWithinOneAndTheStock() {
        fillCart("106x12");
        CartFragment cart = cartTab();
        View row = row(cart, "106");
        tap(row.findViewById(com.nortenix.framelibrary.R.id.add_sub_view_add_img));
        idle(1500);
        // At the stock of 12, plus sends nothing more and the field still reads 12.
        assertEquals(12, line("106").get("quantity").getAsInt());
        assertEquals("12", ((android.widget.EditText) row.findViewById(com.nortenix.framelibrary.R.id.add_sub_view_input_edit)).getText().toString());

        // the same row shows a package line, whose stock is not counted: the stock of 12 is no cap
        CartInfo.ItemsBean bundle = item(true, 0, 12, 20, false);
        bundle.type = 2;
        // The adapter gets a one-line list in place of the server's lines.
        cart.cartAdapter.updateItems(new ArrayList<>(Arrays.asList(bundle)));
        idle(100);
        // The row is looked up again after the update.
        row = cart.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        tap(row.findViewById(com.nortenix.framelibrary.R.id.add_sub_view_add_img));
        // The field reads 13 straight away, with no idle.
        assertEquals("13", ((android.widget.EditText) row.findViewById(com.nortenix.framelibrary.R.id.add_sub_view_input_edit)).getText().toString());
    }

    private CartFragment cartTab() {
        // Index 2 is the cart tab.
        return (CartFragment) openMain(2).cartFragment;
    }

    private static View row(CartFragment cart, String goodsId) {
        // The adapter's items give the position; findViewHolderForAdapterPosition returns null for
        // a row that is not laid out, so the line must be on screen.
        for (int i = 0; i < cart.cartAdapter.items.size(); i++) {
            if (goodsId.equals(cart.cartAdapter.items.get(i).goodsId)) {
                return cart.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Throwing AssertionError makes a missing line fail the test.
        throw new AssertionError("no cart line of " + goodsId);
    }

    private static com.google.gson.JsonObject line(String goodsId) {
        // This reads the server's cart rather than the adapter, so it sees what the quantity
        // changes actually sent.
        for (JsonElement line : cartLines()) {
            if (goodsId.equals(line.getAsJsonObject().get("goodsId").getAsString())) {
                return line.getAsJsonObject();
            }
        }
        throw new AssertionError("no cart line of " + goodsId);
    }

    private static CartInfo.ItemsBean item(boolean status, int stock, int quantity, double price, boolean checked) {
        CartInfo.ItemsBean item = new CartInfo.ItemsBean();
        item.status = status;
        item.stock = stock;
        item.quantity = quantity;
        item.price = price;
        // Every line built here is type 1; the stock test sets type 2 itself.
        item.type = 1;
        item.isChecked = checked;
        return item;
    }
}
