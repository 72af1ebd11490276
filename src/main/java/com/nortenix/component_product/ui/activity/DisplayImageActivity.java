/*
 * Pager of zoomable images opened at a given index, with a transparent back-arrow bar and a
 * "current/total" counter. getBundleData reads the start index and URL list from navigation
 * params, and initView finds the pager and counter and builds the bar. init attaches a
 * ZoomImagePagerAdapter and shows the start page, and initListener keeps the counter in step with
 * page changes.
 */
package com.nortenix.component_product.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.component_product.R;
import app.product.delegate.ZoomImagePagerAdapter;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.PhotoViewPager;
import app.ui.navbar.DefaultNavigationBar;

import app.component.bridge.core.call.BridgeCall;

import java.util.ArrayList;

/**
 * <p>描述：显示大图 </p>
 * 1. 图片显示大图并且可放大缩小.<br>
 * <p>
 */
public class DisplayImageActivity extends AppActivity {

    public PhotoViewPager mPhotoViewPager;
    public TextView mNumberTextView;

    /**
     * Zero-based start page; its value is also the default when KEY_INDEX is absent.
     */
    public int mCurrentIndex = 0;
    public ArrayList<String> mImageUrls;

    @Override
    public void getBundleData(Bundle bundle) {
        // The int field is boxed to serve as the default and unboxed from the result.
        mCurrentIndex = BridgeCall.getNavigateParam(this, "KEY_INDEX", Integer.valueOf(mCurrentIndex)).intValue();
        mImageUrls = BridgeCall.getNavigateParam(this, "KEY_DATA", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_display_image;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Uses mImageUrls from getBundleData and mPhotoViewPager from initView, so both must have
        // run before init.
        ZoomImagePagerAdapter mAdapter = new ZoomImagePagerAdapter(this, mImageUrls);
        mPhotoViewPager.setAdapter(mAdapter);
        mPhotoViewPager.setCurrentItem(mCurrentIndex);

        // Sets the counter directly, because on a fresh pager setCurrentItem(0) selects no new
        // page and so does not fire onPageSelected.
        updatePageNumber(mCurrentIndex);
    }

    @Override
    public void initView() {
        mPhotoViewPager = (PhotoViewPager) findViewById(R.id.display_image_vp);
        mNumberTextView = (TextView) findViewById(R.id.display_image_number_tv);

        initNavigationBar();
    }

    public void initNavigationBar() {
        // Builds the bar inside the display_image_fl container rather than the content root.
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this, (ViewGroup) findViewById(R.id.display_image_fl), 1);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new DefaultNavigationBar.OnLeftItemClickListener() {
            @Override
            public void onItemClick(View leftView, int index) {
                DisplayImageActivity.this.finish();
            }
        };
        // Dark status icons on a transparent status bar and a transparent bar background let the
        // image show behind the bar.
        builder.setDarkStatusIcon();
        builder.backgroundColor = Color.TRANSPARENT;
        builder.setStatusBarColor(Color.TRANSPARENT);

        new DefaultNavigationBar(builder);
    }

    @Override
    public void initListener() {
        // Only onPageSelected is overridden, so the counter updates once for each newly selected
        // page and not on scroll offsets.
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageNumber(position);
            }
        });
    }

    public final void updatePageNumber(int position) {
        // Example: position 2 with 5 URLs shows "3/5"; the +1 turns the zero-based page into a
        // count from one.
        String numberText = (position + 1) + "/" + mImageUrls.size();
        mNumberTextView.setText(numberText);
    }

}
