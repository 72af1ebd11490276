/*
 * Opens the PRODUCT component's pages through its NAVIGATE_* actions against the test server and
 * checks what each page shows and where it leads. This covers list sorting and paging, the empty
 * search result, and search history kept in LoginCache. It also covers the product detail with its
 * favourites, reviews, specification and coupon sheets, and the picture, video and cart pages.
 * open() returns the started page and next() the page it started, and ids() turns a list
 * fragment's shown product ids into a string so sorted orders can be compared.
 */
package com.nortenix.jxyp.product;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_product.R;
import com.nortenix.component_product.ui.activity.CartActivity;
import com.nortenix.component_product.ui.activity.CategoryProductListActivity;
import com.nortenix.component_product.ui.activity.DisplayImageActivity;
import com.nortenix.component_product.ui.activity.PlayVideoActivity;
import com.nortenix.component_product.ui.activity.ProductActivity;
import com.nortenix.component_product.ui.activity.ProductEvaluateActivity;
import com.nortenix.component_product.ui.activity.ProductListActivity;
import com.nortenix.component_product.ui.activity.SearchProductActivity;
import com.nortenix.frame.entity.Category;
import com.nortenix.frame.entity.Product;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpClient;
import app.ui.LoginCache;
import app.util.CommonUtils;
import product.allproduct.CartFragment;
import product.allproduct.ProductListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The PRODUCT component's pages, opened through its NAVIGATE_* actions. */
public class ProductScreensTest extends ProductTestBase {

    @Test
    public void productListSortsBySalesAndPriceAndOpensTheDetail() {
        ProductListActivity page = open("NAVIGATE_PRODUCT_LIST", "apple");
        // A keyword passed in shows in the bar.
        assertEquals(View.VISIBLE, page.navigationBar.keywordTv.getVisibility());
        // This is the default order, before any sort tab is tapped.
        assertEquals("[101, 102, 103]", ids(page.productListFragment));
        // The first tap on the sales tab sorts by sales, highest first.
        tap(page.navigationBar.tabBar.getChildAt(1));
        assertEquals("[101, 102, 103]", ids(page.productListFragment));   // sales 120, 64, 40
        // A second tap on the same tab reverses the order.
        tap(page.navigationBar.tabBar.getChildAt(1));
        assertEquals("[103, 102, 101]", ids(page.productListFragment));
        // On its first tap, the price tab sorts with the highest price first.
        tap(page.navigationBar.tabBar.getChildAt(2));
        assertEquals("[102, 101, 103]", ids(page.productListFragment));   // price 29.9, 12.8, 11.5

        // The top row is now 102, the highest price.
        tap(page.productListFragment.recyclerLayout.getRecyclerView().findViewHolderForAdapterPosition(0).itemView);
        assertEquals("102", ((ProductActivity) next(page)).productId);
    }

    @Test
    public void categoryListShowsTheCategoryAndEndsPagingOnAShortPage() {
        Category fruit = new Category();
        fruit.id = "10";
        fruit.name = "Fruit";
        // The Category object itself is the param.
        CategoryProductListActivity page = open("NAVIGATE_CATEGORY_PRODUCT_LIST", fruit);
        assertTrue(texts(page.getWindow().getDecorView()).contains("Fruit"));
        ProductListFragment list = page.mProductListFragment;
        assertEquals("[101, 102, 103, 104]", ids(list));   // the lemon is off the shelf
        tap(page.mNavigationBar.tabBar.getChildAt(2));
        // Price sort also applies inside the category.
        assertEquals("[102, 104, 101, 103]", ids(list));

        RecyclerView rv = list.recyclerLayout.getRecyclerView();
        // Scrolling far past the end triggers the load-more check.
        rv.scrollBy(0, 5000);
        idle(500);
        assertEquals(1, list.pageIndex);   // 4 of a page of 20: nothing more to load
        // The list still holds the first page's 4 items.
        assertEquals(4, list.productListDelegate.items.size());
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyPage() {
        ProductListActivity page = open("NAVIGATE_PRODUCT_LIST", "zzz");
        // Polls the view text until the empty page shows or waitFor gives up.
        assertTrue(waitFor(() -> texts(page.getWindow().getDecorView()).contains("No products found")));
    }

    @Test
    public void searchKeepsHistoryNewestFirstOpensTheListAndDeletesOneOrAll() {
        LoginCache.clearSearchHistory();
        SearchProductActivity search = open("NAVIGATE_SEARCH_PRODUCT", null);
        // History starts empty, so its section is hidden.
        assertEquals(View.GONE, search.historyLayout.getVisibility());
        enter(search, "tea");
        ProductListActivity list = (ProductListActivity) next(search);
        // The list screen keeps the keyword in its productId field.
        assertEquals("tea", list.productId);
        // "tea" matches 105 and 106.
        assertEquals("[105, 106]", ids(list.productListFragment));
        enter(search, "nuts");
        enter(search, "tea");
        // Entering "tea" again added no second entry.
        assertEquals("[nuts, tea]", String.valueOf(LoginCache.getSearchHistory()));
        // Clears the list screens started by these searches, so later checks see only new ones.
        drainStarted(search);
        // Pausing and resuming the search screen reloads the history it shows.
        controllers.get(search).pause().resume();
        idle(300);
        assertEquals(View.VISIBLE, search.historyLayout.getVisibility());
        assertEquals(2, search.historyFlowLayout.getChildCount());

        // A long press on a chip asks to delete that one entry.
        search.historyFlowLayout.getChildAt(0).performLongClick();
        assertTrue(search.clearSingleDialog.dialog.isShowing());
        tap(search.clearSingleDialog.rightButton);
        // The first chip was "nuts", so only "tea" is left.
        assertEquals("[tea]", String.valueOf(LoginCache.getSearchHistory()));
        assertEquals(1, search.historyFlowLayout.getChildCount());

        tap(search.clearHistoryText);
        tap(search.clearAllDialog.rightButton);
        // After clear all, the stored history is null rather than an empty list, and the section
        // hides.
        assertNull(LoginCache.getSearchHistory());
        assertEquals(View.GONE, search.historyLayout.getVisibility());

        enter(search, "");
        assertNull(nextIntent(search));   // nothing typed and no keyword passed in: no search
    }

    @Test
    public void aTappedHistoryTagSearchesAndAPassedKeywordIsSearchedOnEnter() {
        LoginCache.clearSearchHistory();
        SearchProductActivity search = open("NAVIGATE_SEARCH_PRODUCT", "coffee");
        // Empty input searches for the passed-in keyword and records it in history.
        enter(search, "");
        assertEquals("coffee", ((ProductListActivity) next(search)).productId);
        assertEquals("[coffee]", String.valueOf(LoginCache.getSearchHistory()));

        search = open("NAVIGATE_SEARCH_PRODUCT", null);
        // A new search screen shows the saved "coffee" as its first chip.
        tap(search.historyFlowLayout.getChildAt(0));
        // Tapping a chip searches and closes the search screen.
        assertTrue(search.isFinishing());
        assertEquals("coffee", ((ProductListActivity) next(search)).productId);
    }

    @Test
    public void detailCollectsUncollectsAndShowsReviews() {
        ProductActivity detail = open("NAVIGATE_PRODUCT_DETAIL", "101");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Red apple 1 kg"));
        // Product 101 starts out not a favourite.
        assertFalse(detail.bottomBar.isCollected());
        tap(detail.bottomBar.collectFl);
        assertEquals("Added to favourites", lastToast());
        assertTrue(detail.bottomBar.isCollected());
        // The server's favourite list now holds it.
        assertTrue(ask(HttpClient.get("whale/goodsPrice/goods/favorite/list")).toString().contains("Red apple"));
        tap(detail.bottomBar.collectFl);
        assertEquals("Removed from favourites", lastToast());
        assertFalse(detail.bottomBar.isCollected());

        assertEquals(2, detail.evaluateListAdapter.items.size());
        // Scrolls so that the "check all" link below the reviews is laid out before it is looked
        // up.
        detail.recyclerView.scrollToPosition(2);
        idle(300);
        tap(detail.recyclerView.findViewById(R.id.product_evaluate_check_all_tv));
        ProductEvaluateActivity reviews = (ProductEvaluateActivity) next(detail);
        // The reviews page shows the same two reviews.
        assertEquals(2, reviews.evaluateAdapter.items.size());
        assertTrue(texts(reviews.getWindow().getDecorView()).contains("Crisp and sweet."));

        // every section of the detail shows, the after-sale row among them
        List<String> shown = new ArrayList<>();
        // Each position is scrolled to in turn, because only laid-out rows have views to read.
        for (int i = 0; i < detail.recyclerView.getAdapter().getItemCount(); i++) {
            detail.recyclerView.scrollToPosition(i);
            idle(50);
            shown.addAll(texts(detail.recyclerView));
        }
        // The after-sale string resource shows among the sections.
        assertTrue(shown.contains(detail.getString(R.string.product_after_sale)));
    }

    @Test
    public void specificationSheetAddsTheChosenItemToTheCartAndCouponSheetReceivesACoupon() {
        // Starts from an empty cart.
        fillCart();
        ProductActivity detail = open("NAVIGATE_PRODUCT_DETAIL", "101");
        tap(detail.bottomBar.addToCartBtn);
        // Add to cart first opens the specification sheet.
        assertTrue(detail.bottomBar.skuDialog.dialog.isShowing());
        View sheet = detail.bottomBar.skuDialog.dialog.contentView;
        com.nortenix.ui.flow.TagFlowLayout specs = sheet.findViewById(R.id.product_add_to_cart_specification_tfl);
        assertEquals("[0]", specs.adapter.selectedPositions.toString());   // the product's own specification
        // Tapping "2.5 kg" moves the selection to its position, and the sheet shows that item's
        // name.
        tap(viewWithText(sheet, "2.5 kg"));
        assertEquals("[1]", specs.adapter.selectedPositions.toString());
        assertTrue(texts(sheet).contains("Red apple 2.5 kg"));
        // One tap on plus raises the quantity from 1 to 2.
        tap(sheet.findViewById(com.nortenix.framelibrary.R.id.add_sub_view_add_img));
        tap(sheet.findViewById(R.id.product_add_to_cart_confirm_btn));
        assertEquals("Added to the cart", lastToast());
        assertEquals(1, cartLines().size());
        // The cart line is goods 102, the item of the chosen specification, not the detail's 101.
        assertEquals("102", cartLines().get(0).getAsJsonObject().get("goodsId").getAsString());
        assertEquals(2, cartLines().get(0).getAsJsonObject().get("quantity").getAsInt());
        // The detail's own cart badge shows the 2 pieces.
        assertEquals("2", detail.bottomBar.cartNumTv.getText().toString());

        tap(detail.recyclerView.findViewById(R.id.product_promotion_cl));
        assertTrue(detail.detailAdapter.promotionInfo.dialog.isShowing());
        RecyclerView coupons = detail.detailAdapter.promotionInfo.dialog.contentView.findViewById(R.id.coupon_rv);
        // the promotion line, then the coupons for this product; the last, "Welcome 3", is not the member's yet
        int last = coupons.getAdapter().getItemCount() - 1;
        // Scrolls the last coupon into view so its holder exists.
        coupons.scrollToPosition(last);
        idle(300);
        tap(coupons.findViewHolderForAdapterPosition(last).itemView);
        // Tapping that coupon receives it.
        assertEquals("Coupon received", lastToast());
    }

    @Test
    public void picturesVideoAndCartPagesOpen() {
        ProductActivity detail = open("NAVIGATE_PRODUCT_DETAIL", "101");
        // A banner tap opens the picture pager for the product's 2 pictures.
        tap(detail.detailAdapter.banner.getChildAt(0));
        DisplayImageActivity pictures = (DisplayImageActivity) next(null);
        assertEquals(2, pictures.mImageUrls.size());
        // The counter shows the current picture over the count.
        assertEquals("1/2", pictures.mNumberTextView.getText().toString());
        pictures.mPhotoViewPager.setCurrentItem(1);
        idle(300);
        assertEquals("2/2", pictures.mNumberTextView.getText().toString());

        // The relative path reaches the player unchanged.
        CommonUtils.playVideo("video/apple.mp4");
        PlayVideoActivity video = (PlayVideoActivity) next(null);
        assertEquals("video/apple.mp4", video.mUrl);

        // The cart is filled after the detail opened; the cart page shows it when it starts.
        fillCart("104x1");
        tap(detail.bottomBar.cartFl);
        CartActivity cartPage = (CartActivity) next(null);
        // The cart page holds the CartFragment as the first fragment in its manager.
        CartFragment cart = (CartFragment) cartPage.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, cart.cartAdapter.items.size());
        // With a line in the cart, the manage button is shown.
        assertEquals(View.VISIBLE, cart.navigationBar.getRightTextView(0).getVisibility());
    }

    private void enter(SearchProductActivity search, String text) {
        // Only an ENTER key-down is sent, and that alone starts the search.
        search.inputEdit.setText(text);
        search.inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(300);
    }

    private static String ids(ProductListFragment list) {
        List<String> ids = new ArrayList<>();
        // Each item is cast to Product, and the ids are kept in shown order, giving a string such
        // as "[101, 102, 103]".
        for (Object p : list.productListDelegate.items) {
            ids.add(((Product) p).id);
        }
        return ids.toString();
    }
}
