/*
 * Settings screen with four rows. The help center, user protocol and about-us rows each open the
 * web screen through a "MY" bridge call, and the software-version row asks AppUpdateViewModel to
 * check for an update. When that check posts an event, its data is shown in the update dialog. Row
 * clicks go through LimitClickAspect, which calls handleClick only when it lets the click through.
 */
package com.nortenix.component_my.ui.activity;

import android.view.View;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.ui.EnhancedItem;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.my.activity.SettingAdvice;
import app.ui.navbar.DefaultNavigationBar;
import app.my.activity.SettingFinishListener;
import app.mine.viewmodel.AppUpdateViewModel;
import app.util.CommonUtils;
import app.component.bridge.core.call.BridgeCall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SettingActivity extends AppActivity<AppUpdateViewModel> implements View.OnClickListener {

    public EnhancedItem helpCenterItem;
    public EnhancedItem userProtocolItem;
    public EnhancedItem aboutUsItem;
    public EnhancedItem softwareVersionItem;

    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        // The static join point is created once for onClick(View) and reused for every click given
        // to the aspect.
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.SettingActivity", "android.view.View", "v", "", "void"), 72);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_setting;
    }

    @Override
    public void initListener() {
        helpCenterItem.setOnClickListener(this);
        userProtocolItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        softwareVersionItem.setOnClickListener(this);

        // Each posted event is expected to carry an AppUpdateInfo, because the cast is unchecked
        // and the data goes straight to the update dialog.
        viewModel.getEventLiveData().observe(this, updateInfoPoster -> CommonUtils.showUpdateDialog((AppUpdateInfo) updateInfoPoster.getData()));
    }

    @Override
    public void initView() {
        helpCenterItem = findViewById(R.id.setting_help_center_item);
        userProtocolItem = findViewById(R.id.setting_user_protocol_item);
        aboutUsItem = findViewById(R.id.setting_about_us_item);
        softwareVersionItem = findViewById(R.id.setting_software_version_item);

        int transparent = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder navigationBuilder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        navigationBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);
        navigationBuilder.setTitleRes(R.string.setting);
        navigationBuilder.leftListener = new SettingFinishListener(this);
        navigationBuilder.backgroundColor = transparent;
        navigationBuilder.setStatusBarColor(transparent);
        navigationBuilder.setDarkStatusIcon();
        new DefaultNavigationBar(navigationBuilder);
    }

    @Override
    @LimitClick
    public void onClick(View v) {
        // 织入：防重复点击
        Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
        // The closure passed to the aspect holds this activity, the view and the join point.
        // SettingAdvice calls handleClick only when the aspect allows the click.
        LimitClickAspect.aspectOf().aroundLimitClick(new SettingAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后处理点击，由 {@link SettingAdvice} 调用 */
    public static void handleClick(SettingActivity activity, View v) {
        activity.handleClick(v);
    }

    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_help_center_item) {
            // Each information row passes its own title resource and an empty URL string to
            // openWebPage.
            openWebPage(R.string.help_center, "");
        } else if (id == R.id.setting_user_protocol_item) {
            openWebPage(R.string.user_protocol, "");
        } else if (id == R.id.setting_about_us_item) {
            openWebPage(R.string.about_us, "");
        } else if (id == R.id.setting_software_version_item) {
            // The result does not come back here; it arrives through the event observer set up in
            // initListener.
            viewModel.checkUpdate();
        }
    }

    /**
     * Sends a synchronous "MY" bridge call with KEY_TITLE, KEY_URL and KEY_SHARE. WebActivity
     * reads these same keys, and a KEY_SHARE of false makes it hide its share button.
     */
    public final void openWebPage(int title, String url) {
        String titleText = getString(title);
        BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
        BridgeCall call = builder.call;
        call.action = "NAVIGATE_WEB";
        call.params.put("KEY_TITLE", titleText);
        builder.call.params.put("KEY_URL", url);
        builder.call.params.put("KEY_SHARE", false);
        builder.build().invoke();
    }
}
