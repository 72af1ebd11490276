/*
 * Opens the main screen as the app does and checks its four tabs, switching tabs by bridge intent,
 * and restoring after a recreate. It also covers pressing back twice to exit, the cart badge, and
 * what the home and all-products tabs show and where their taps lead. lastController is used to
 * deliver new intents to the running screen and to recreate it, and next() reads the screen
 * started from it.
 */
package com.nortenix.jxyp.product;

import android.view.View;
import android.widget.TextView;

import com.nortenix.component_product.ui.activity.CategoryProductListActivity;
import com.nortenix.component_product.ui.activity.ProductActivity;
import com.nortenix.component_product.ui.activity.SearchProductActivity;
import com.nortenix.jxyp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.cart.tab.CartTabView;
import app.mine.coupon.MyFragment;
import app.product.data.ProductApi;
import product.allproduct.AllProductFragment;
import product.allproduct.CartFragment;
import product.allproduct.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen and its tabs, opened as the app opens them. */
public class MainScreenTest extends ProductTestBase {

    @Test
    public void showsFourTabsFromTheBridgeSwitchesAndRestoresThem() {
        // Index 0 opens on the home tab.
        MainActivity main = openMain(0);
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.fragments.get(1) instanceof AllProductFragment);
        assertTrue(main.fragments.get(2) instanceof CartFragment);
        assertTrue(main.fragments.get(3) instanceof MyFragment);
        assertTrue(main.homeFragment.isVisible());
        // APP/NAVIGATE_MAIN is followed before any tab was tapped
        app.util.CommonUtils.gotoMain(3);
        ((ActivityController<MainActivity>) lastController).newIntent(nextIntent(null));
        // gotoMain only starts an intent; it reaches the screen once the controller hands it over
        // as a new intent, here before any tab was tapped.
        idle(500);
        // Index 3 picks the fourth tab.
        assertTrue(main.myFragment.isVisible());

        selectTab(main, 1);
        assertTrue(main.allProductFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        // APP/NAVIGATE_MAIN with an index reaches the running (singleTask) main screen
        app.util.CommonUtils.gotoMain(2);
        ((ActivityController<MainActivity>) lastController).newIntent(nextIntent(null));
        idle(500);
        // Index 2 switches to the cart even after a tab was tapped by hand.
        assertTrue(main.cartFragment.isVisible());

        lastController.recreate();
        // The controller now holds a new activity; main is the old one.
        MainActivity restored = (MainActivity) lastController.get();
        idle(500);
        assertEquals(4, restored.fragments.size());
        // Four fragments sit in the manager, so restoring reuses them rather than adding a second
        // set.
        assertEquals(4, restored.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = openMain(0);
        main.onBackPressed();
        // The first back only warns.
        assertFalse(main.isFinishing());
        assertEquals("Press back again to exit", lastToast());
        main.onBackPressed();
        // A second back straight away, inside two seconds, finishes the screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void cartBadgeFollowsTheCartOnResumeAndAfterAChange() {
        fillCart("101x2");
        MainActivity main = openMain(0);
        // The badge sits on the third tab item.
        TextView badge = ((CartTabView) main.bottomNavigationBar.tabItems.get(2)).cartNumTv;
        // The badge counts pieces: one line of 2.
        assertEquals("2", badge.getText().toString());
        // blockingFirst waits for the server's answer.
        new ProductApi().addToCart("104", 3).blockingFirst();
        idle(800);
        // Adding 3 of 104 outside the screen gives 2 + 3 = 5 after the refresh.
        assertEquals("5", badge.getText().toString());
    }

    @Test
    public void homeShowsTheShopSectionsAndGuessesAndItsTapsNavigate() {
        MainActivity main = openMain(0);
        HomeFragment home = (HomeFragment) main.homeFragment;
        List<String> texts = texts(home.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Nortenix Store", "Free shipping over 99", "Fruit", "Service")));
        // header, banner, menu, goods_one, goods_two, guess title, guess products
        assertEquals(7, home.layoutHelper.adapter.getAdaptersCount());
        assertFalse(home.guessProductsDelegate.items.isEmpty());
        home.onRetry();   // pull to refresh: the sections are rebuilt, not stacked
        idle(1500);
        // There are still 7 after a refresh.
        assertEquals(7, home.layoutHelper.adapter.getAdaptersCount());

        home.refreshLayout.getRecyclerView().scrollBy(0, 400);
        idle(300);
        // Scrolling 400 px down brings in the top navigation bar with some alpha.
        assertEquals(View.VISIBLE, home.navigationBar.getVisibility());
        assertTrue(home.navigationBar.getAlpha() > 0);

        tap(home.navigationBar.findViewById(com.nortenix.component_product.R.id.home_navigation_bar_search_tv));
        // The search box on that bar opens the search screen.
        assertEquals(SearchProductActivity.class, next(main).getClass());
        home.refreshLayout.getRecyclerView().scrollToPosition(0);
        idle(300);
        // The tap goes to the parent of the label, the menu entry itself.
        tap((View) viewWithText(home.getView(), "Drinks").getParent());
        // Drinks is category 20.
        assertEquals("20", ((CategoryProductListActivity) next(main)).mCategory.id);
        // Calls the guess list's own navigation for product 110, with null as its first argument.
        home.guessProductsDelegate.navigateToProductDetail(null, "110");
        assertEquals(ProductActivity.class, next(main).getClass());
    }

    @Test
    public void allProductsShowsCategoryTabsOverListsAndTheDrawerOpensCategories() {
        MainActivity main = openMain(1);
        AllProductFragment all = (AllProductFragment) main.allProductFragment;
        List<String> texts = texts(all.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("All products", "All", "Fruit", "Drinks", "Snacks", "Red apple 1 kg")));

        // The triangle button opens the category drawer.
        tap(all.getView().findViewById(com.nortenix.component_product.R.id.all_product_triangle_btn));
        // "Snacks" has no subcategories: a tap opens its products
        tapRow(viewWithText(all.getView().findViewById(com.nortenix.component_product.R.id.all_product_lv), "Snacks"));
        // Snacks is category 30.
        assertEquals("30", ((CategoryProductListActivity) next(main)).mCategory.id);
        // "Drinks" opens to its subcategories
        tapRow(viewWithText(all.getView().findViewById(com.nortenix.component_product.R.id.all_product_lv), "Drinks"));
        // Coffee appears in the list only after Drinks has opened.
        tapRow(viewWithText(all.getView().findViewById(com.nortenix.component_product.R.id.all_product_lv), "Coffee"));
        // Coffee is category 22.
        assertEquals("22", ((CategoryProductListActivity) next(main)).mCategory.id);
    }
}
