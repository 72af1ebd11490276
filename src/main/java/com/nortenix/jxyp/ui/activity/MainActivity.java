/*
 * Main tab screen: four fragments fetched through BridgeCall by action name sit in the fragments
 * list, in the order home, all products, cart, my, which matches the bottom bar's tab indexes.
 * FragmentSwitcher shows one of them in main_container_fl, chosen by a tab tap or by a KEY_DATA
 * index passed to onNewIntent. The cart count is refreshed on every resume and whenever the cart
 * observer fires, and the result comes back as an event on the view model's LiveData to update the
 * bar's badge. The fragments are written to the saved state and read back on recreation instead of
 * being fetched again.
 */
package com.nortenix.jxyp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;
import app.component.bridge.core.call.BridgeCall;
import app.frame.viewmodel.event.EventFactory;
import app.cache.StatusBarUtil;
import app.cart.observer.CartChangeObserver;
import app.cart.presenter.CartPresenter;
import app.module.shop.ui.permission.MainPermissionDeniedCallback;
import app.module.shop.ui.permission.MainPermissionForeverDeniedCallback;
import app.module.shop.ui.permission.MainPermissionGrantedCallback;
import app.ui.FragmentSwitcher;
import app.ui.PermissionRequest;
import app.ui.ToastHelper;

import com.nortenix.frame.base.AppActivity;
import com.nortenix.jxyp.R;
import com.nortenix.jxyp.util.observer.CartProductNetworkObserverUtil;
import com.nortenix.jxyp.widget.BottomNavigationBar;
import com.nortenix.ui.tab.TabsNavigationBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppActivity<CartPresenter> {
    /**
     * Requested at the end of init; each of the three Main* callbacks is built with this activity.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    public FrameLayout rootLayout;
    public BottomNavigationBar bottomNavigationBar;
    public CartProductNetworkObserverUtil cartProductObserver;
    public Fragment homeFragment;
    public Fragment allProductFragment;
    public Fragment cartFragment;
    public Fragment myFragment;
    public View chatView;
    public FragmentSwitcher fragmentSwitcher;
    /**
     * Stays -1 until a fresh init shows tab 0 or the tab listener or onNewIntent records a
     * selection; while -1, onNewIntent switches nothing.
     */
    public int selectedIndex = -1;

    /**
     * A fragment's position in this list is the tab index passed to FragmentSwitcher, so items
     * must be added in bar order; in the restore branch addFragment skips a null fragment instead
     * of adding it.
     */
    public List<Fragment> fragments = new ArrayList<>();

    ///<editor-fold desc="父类方法">
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化fragment
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.main_container_fl);
        //购物车改变被观察者
        cartProductObserver = new CartProductNetworkObserverUtil(getLifecycle());
        // A null bundle means a fresh start, so new fragments are fetched and index 0 is shown.
        // Otherwise the fragment manager has already recreated the fragments, and they are looked
        // up by the keys onSaveInstanceState wrote, so no duplicates are created.
        if (savedInstanceState == null) {
            //实例化Fragment
            BridgeCall.Builder homeBuilder = BridgeCall.newBuilder("PRODUCT");
            homeBuilder.call.action = "GET_HOME_FRAGMENT";
            // The bridge result is an Object; the cast expects the PRODUCT handler to answer
            // GET_HOME_FRAGMENT with a Fragment, and the three calls below rely on the same for
            // their actions.
            homeFragment = (Fragment) homeBuilder.build().invoke().getResult();
            BridgeCall.Builder allProductBuilder = BridgeCall.newBuilder("PRODUCT");
            allProductBuilder.call.action = "GET_ALL_PRODUCT_FRAGMENT";
            allProductFragment = (Fragment) allProductBuilder.build().invoke().getResult();
            BridgeCall.Builder cartBuilder = BridgeCall.newBuilder("PRODUCT");
            cartBuilder.call.action = "GET_CART_FRAGMENT";
            cartFragment = (Fragment) cartBuilder.build().invoke().getResult();
            BridgeCall.Builder myBuilder = BridgeCall.newBuilder("MY");
            myBuilder.call.action = "GET_MY_FRAGMENT";
            myFragment = (Fragment) myBuilder.build().invoke().getResult();
            //添加fragment
            fragments.add(homeFragment);
            fragments.add(allProductFragment);
            fragments.add(cartFragment);
            fragments.add(myFragment);
            //显示Fragment
            fragmentSwitcher.selectFragment(fragments, 0);
            selectedIndex = 0;
        } else {
            //还原Fragment
            homeFragment = getSupportFragmentManager().getFragment(savedInstanceState, "KEY_HOME");
            allProductFragment = getSupportFragmentManager().getFragment(savedInstanceState, "KEY_ALL");
            cartFragment = getSupportFragmentManager().getFragment(savedInstanceState, "KEY_CART");
            myFragment = getSupportFragmentManager().getFragment(savedInstanceState, "KEY_MY");
            addFragment(homeFragment);
            addFragment(allProductFragment);
            addFragment(cartFragment);
            addFragment(myFragment);

        }

        // The permission request starts on every init, fresh or restored, and its outcome goes to
        // one of the three callbacks.
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.context = this;
        builder.permissions = permissions;
        builder.grantedCallback = new MainPermissionGrantedCallback(this);
        builder.deniedCallback = new MainPermissionDeniedCallback(this);
        builder.foreverDeniedCallback = new MainPermissionForeverDeniedCallback(this);
        builder.start();
    }

    @Override
    public void initView() {
        rootLayout = (FrameLayout) findViewById(R.id.main_fl);
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.main_bottom_navigation_bar);
        BridgeCall.Builder chatBuilder = BridgeCall.newBuilder("SERVICE");
        BridgeCall chatCall = chatBuilder.call;
        chatCall.action = "GET_SERVICE_CHAT_VIEW";
        // A weak reference lets the chat component reach the activity without keeping it alive
        // after it is destroyed.
        chatCall.target = new WeakReference<>(this);
        chatView = (View) chatBuilder.build().invoke().getResult();
        // The SERVICE bridge may return no view; in that case no floating button is added, and the
        // tab listener's null check skips it.
        if (chatView != null) {
            // The chat button is a 37 dp square pinned to the bottom-right corner of main_fl, with
            // a 25 dp margin on both the right and the bottom.
            int value = CommonUtils.dpToPx(25.0F);
            int size = CommonUtils.dpToPx(37.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.rightMargin = value;
            layoutParams.bottomMargin = value;
            rootLayout.addView(chatView, layoutParams);
        }

        StatusBarUtil.setTranslucentStatus(this);
    }

    /**
     * Uses bottomNavigationBar, cartProductObserver and viewModel, so init and initView must have
     * set them before this runs.
     */
    @Override
    public void initListener() {
        //底部按钮选中事件
        bottomNavigationBar.setOnTabChangeListener(new TabsNavigationBar.NoOpTabChangeListener() {
            @Override
            public void onTabSelected(View v, int index) {
                // Tabs 0 (home) and 3 (my) reapply the status bar dark mode while tabs 1 and 2 set
                // it; the chat button is hidden only on tab 2, the cart.
                if (index == 0 || index == 3) {
                    StatusBarUtil.reapplyStatusBarDarkMode(MainActivity.this);
                } else {
                    StatusBarUtil.setStatusBarDarkMode(MainActivity.this);
                }

                if (chatView != null) {
                    chatView.setVisibility(index == 2 ? View.INVISIBLE : View.VISIBLE);
                }

                fragmentSwitcher.showFragment(fragments, index);
                // Records the tab so that onNewIntent can compare a requested index against it.
                selectedIndex = index;
            }
        });
        //注册购物车变化的观察者事件
        cartProductObserver.setObserverListener(new CartChangeObserver.CartChangeListener() {
            @Override
            public void onCartChange() {
                // Only asks for a refresh; the new count reaches the bar through the event
                // observer below.
                viewModel.refreshCartCount();
            }
        });

        //购物车数量刷新结果
        viewModel.getEventLiveData().observe(this, data -> {
            EventFactory eventFactory = (EventFactory) data;
            // Events with any other code are ignored; for the cart count, getData must hold an
            // Integer, which is unboxed to the int that setCartNum takes.
            switch (eventFactory.code) {
                case "RESULT_CODE_GET_CART_COUNT":
                    bottomNavigationBar.setCartNum((Integer) eventFactory.getData());
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the cart badge and the update check are
        // current whenever the screen is shown.
        requestData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falling back to selectedIndex makes an intent without KEY_DATA match the current tab, so
        // nothing changes. Example: on tab 1, an intent with KEY_DATA 2 moves both the bar and the
        // container to tab 2 and stores 2.
        int index = intent.getIntExtra("KEY_DATA", selectedIndex);
        if (selectedIndex != -1 && index != selectedIndex) {
            bottomNavigationBar.setSelectedIndex(index);
            fragmentSwitcher.showFragment(fragments, index);
            selectedIndex = index;
        }
    }

    public long lastBackPressTime = 0L;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms finish the activity. Example: a press at 10000 ms stores that
        // time and shows the hint. A second press at 11500 ms gives a gap of 1500, so the activity
        // finishes; at 12500 ms the gap would be 2500, so the hint shows again and the time
        // resets. The field starts at 0, so the first press always shows the hint.
        if (System.currentTimeMillis() - lastBackPressTime < 2000L) {
            finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastHelper.show(getString(R.string.press_again_to_exit_hint));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each fragment is stored under the key that init's restore branch reads. A null fragment
        // is skipped, so getFragment returns null for its key on restore and addFragment drops it.
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "KEY_HOME", homeFragment);
        }
        if (allProductFragment != null) {
            getSupportFragmentManager().putFragment(outState, "KEY_ALL", allProductFragment);
        }
        if (cartFragment != null) {
            getSupportFragmentManager().putFragment(outState, "KEY_CART", cartFragment);
        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, "KEY_MY", myFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void requestData() {
        viewModel.refreshCartCount();
        viewModel.checkUpdate();
    }
    ///</editor-fold>

    ///<editor-fold desc="内部方法">
    public final void addFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }
    ///</editor-fold>
}
