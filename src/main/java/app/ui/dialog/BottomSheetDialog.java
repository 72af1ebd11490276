/*
 * A Dialog pinned to the bottom of the screen whose content slides up and fades in when shown, and
 * slides down and fades out before it closes. The setContentView overrides record the content view
 * that both animations run on. dismiss starts the exit animation, and DialogAnimationListener,
 * which toggles isDismissing, performs the real close through dismissNow once the animation ends.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.nortenix.baselibrary.R;

/**
 * 自定义BaseBottomSheetDialog
 */
public class BottomSheetDialog extends Dialog {
    public View contentView;
    /**
     * Set by DialogAnimationListener while the exit animation runs, so repeated dismiss calls do
     * not restart it.
     */
    public boolean isDismissing = false;

    public BottomSheetDialog(Context context) {
        super(context, R.style.StyleBaseBottomSheet);
    }

    /**
     * 立即关闭
     */
    public void dismissNow() {
        // Closes without animation; DialogAnimationListener calls it once the exit animation has
        // ended.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }

        // With no content view there is nothing to animate, and the call returns with the dialog
        // still open; dismissNow still closes it.
        if (contentView == null) {
            return;
        }

        //下滑动画
        TranslateAnimation tAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        //渐出动画
        AlphaAnimation aAnimation = new AlphaAnimation(1.0f, 0.0f);
        //合并动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(tAnimation);
        animationSet.addAnimation(aAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // 200 ms, with the end state kept by fillAfter so the content does not jump back before
        // the dialog closes.
        animationSet.setDuration(200);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new DialogAnimationListener(this));

        contentView.startAnimation(animationSet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the decor padding lets the content reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int width = getScreenMetrics().widthPixels;
        int height = getScreenMetrics().heightPixels;

        // The width is the shorter screen side, so in landscape the sheet keeps its portrait
        // width; e.g. 2400x1080 gives width 1080.
        if(width>=height){
            layoutParams.width = height;
        }else{
            layoutParams.width = width;
        }
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so the same view object can be kept in contentView for the
        // animations.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(contentView, params);
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(contentView);
    }

    @Override
    public void show() {
        // The window is shown first so the content view is attached before its enter animation
        // starts.
        super.show();
        if (contentView == null) {
            return;
        }

        //上移动画
        TranslateAnimation tAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,1.0f,
                Animation.RELATIVE_TO_SELF,0.0f);

        //渐入动画
        AlphaAnimation aAnimation = new AlphaAnimation(0.0f,1.0f);

        //合并动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(tAnimation);
        animationSet.addAnimation(aAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        animationSet.setFillAfter(true);
        contentView.startAnimation(animationSet);
    }
    /**
     * 获取屏幕宽高
     */
    public final DisplayMetrics getScreenMetrics(){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
