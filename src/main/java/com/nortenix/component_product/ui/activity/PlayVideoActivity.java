/*
 * Plays one video URL from navigation params in a StandardGSYVideoPlayer, with a scale-in entry
 * and a scale-out exit animation. onCreate sets the layout, reads the URL, hides the player's
 * title, routes the back button to a listener holding this activity and applies the option
 * builder. It then styles the status bar and progress drawables and starts playback last. The GSY
 * base class reaches the player and options through the two getter overrides, so mVideoPlayer and
 * mUrl must be set before initVideoBuilderMode runs.
 */
package com.nortenix.component_product.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortenix.component_product.R;
import app.cache.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.component.bridge.core.call.BridgeCall;
import app.product.ui.listener.PlayVideoBackListener;
import app.util.CommonUtils;

/**
 * 视频播放页
 */
public class PlayVideoActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {

    public String mUrl;
    public StandardGSYVideoPlayer mVideoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_play_video);

        // The opening transition uses scale_in for this screen and no animation for the screen
        // being left.
        applyEnterAnimation();

        // Passing mUrl as the default keeps it null when KEY_URL is absent; it must be read before
        // initVideoBuilderMode, whose builder reads it.
        mUrl = BridgeCall.getNavigateParam(this, "KEY_URL", mUrl);
        mVideoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.play_video_player);
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE); // 隐藏标题

        // 弹出页返回按钮监听事件
        mVideoPlayer.getBackButton().setOnClickListener(new PlayVideoBackListener(this));
        // Runs only after mVideoPlayer and mUrl are assigned, since getGSYVideoPlayer and
        // getGSYVideoOptionBuilder return them.
        initVideoBuilderMode();
        StatusBarUtil.setStatusBarColor(this, Color.BLACK);
        StatusBarUtil.reapplyStatusBarDarkMode(this);

        // Custom drawables replace the player's default volume and progress bar looks.
        mVideoPlayer.setDialogVolumeProgressBar(CommonUtils.getDrawable(R.drawable.product_bg_video_volume_progress));
        mVideoPlayer.setBottomShowProgressBarDrawable(CommonUtils.getDrawable(R.drawable.product_bg_video_dialog_progress), CommonUtils.getDrawable(R.drawable.video_seek_thumb));
        mVideoPlayer.setBottomProgressBarDrawable(CommonUtils.getDrawable(R.drawable.product_bg_video_progress));

        // Playback starts only after options and drawables are in place.
        mVideoPlayer.startPlayLogic();
    }

    /**
     * 启动时动画
     */
    public void applyEnterAnimation() {
        overridePendingTransition(R.anim.scale_in, 0);
    }

    /**
     * 退出时动画
     */
    public void applyExitAnimation() {
        overridePendingTransition(0, R.anim.scale_out);
    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow super.finish() to replace the closing
        // transition: the leaving page scales out and the revealed page has no animation.
        super.finish();
        applyExitAnimation();
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A fresh builder is made on each call. It caches while playing, keeps touch gestures on,
        // turns off auto rotation, the landscape lock and the full-screen animation, shows the
        // lock button in full screen and uses a seek ratio of 1.
        return new GSYVideoOptionBuilder()
                .setUrl(mUrl)
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    /**
     * Left empty, so the full-screen click does nothing on this page.
     */
    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

}
