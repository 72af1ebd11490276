// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (io.github.carguo:gsyvideoplayer is not
// served here, and playback needs a device decoder anyway). A FrameLayout with a back button, a
// title, a label showing the video URL and the seek / bottom progress bars. It keeps the URL and the
// play state; startPlayLogic() marks it playing (nothing is decoded).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A black frame of views built in code; its play state moves only through the calls below (NORMAL,
 * PLAYING, PAUSE, back to NORMAL) and never changes by itself as a real decoder would move it
 * through preparing, buffering or completion.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final ImageView backButton;
    private final TextView titleTextView;
    private final TextView urlTextView;
    private final SeekBar progressBar;
    private final ProgressBar bottomProgressBar;
    private Drawable dialogVolumeProgressDrawable;
    private String url;
    private int currentState = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        urlTextView = new TextView(context);
        urlTextView.setTextColor(Color.WHITE);
        urlTextView.setGravity(Gravity.CENTER);
        urlTextView.setPadding(pad, pad, pad, pad);
        addView(urlTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new SeekBar(context);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        seekParams.bottomMargin = pad;
        addView(progressBar, seekParams);
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, pad / 4), Gravity.BOTTOM));
    }

    /** Sets the video to play (nothing is downloaded, so cacheWithPlay has no effect); false for an empty URL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        urlTextView.setText(url);
        currentState = CURRENT_STATE_NORMAL;
        return !TextUtils.isEmpty(url);
    }

    /**
     * This goes straight to PLAYING with no preparing state in between; a null or empty URL gives
     * ERROR instead.
     */
    public void startPlayLogic() {
        currentState = TextUtils.isEmpty(url) ? CURRENT_STATE_ERROR : CURRENT_STATE_PLAYING;
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) currentState = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) currentState = CURRENT_STATE_PLAYING;
    }

    public void release() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return currentState;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /** Drawable of the volume dialog that swipe gestures would show; the stand-in has no gestures. */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        dialogVolumeProgressDrawable = drawable;
    }

    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (drawable != null) progressBar.setProgressDrawable(drawable);
        if (thumb != null) progressBar.setThumb(thumb);
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (drawable != null) bottomProgressBar.setProgressDrawable(drawable);
    }
}
