package com.nortenix.component_service.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.nortenix.component_service.R;
import com.nortenix.frame.base.AppActivity;

import app.component.bridge.core.call.BridgeCall;
import app.image.DisplayOptions;
import app.image.ImageRequest;
import app.ui.navbar.DefaultNavigationBar;
import chat.navigation.DisplayImageCloser;

/**
 * Full-screen picture of a chat message (missing from the tree, written from
 * SERVICE/NAVIGATE_CHAT_DISPLAY_IMAGE and DisplayImageCloser): the picture from the call's
 * KEY_DATA, zoomable, under a transparent bar with a back arrow.
 */
public class ChatDisplayImageActivity extends AppActivity {
    public PhotoView photoView;
    public String imageUrl;

    @Override
    public void getBundleData(Bundle bundle) {
        imageUrl = BridgeCall.getNavigateParam(this, "KEY_DATA", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_activity_chat_display_image;
    }

    @Override
    public void initView() {
        photoView = findViewById(R.id.chat_display_image_pv);

        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(
                this, (ViewGroup) findViewById(R.id.chat_display_image_fl), 1);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new DisplayImageCloser(this);
        builder.setDarkStatusIcon();
        builder.backgroundColor = Color.TRANSPARENT;
        builder.setStatusBarColor(Color.TRANSPARENT);
        new DefaultNavigationBar(builder);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ImageRequest request = new ImageRequest();
        request.model = imageUrl;
        request.getOptions().scaleType = DisplayOptions.SCALE_FIT_CENTER;
        request.setErrorRes(R.drawable.ic_default_product_gray);
        request.into(photoView);
    }

    @Override
    public void initListener() {
    }
}
