/*
 * Profile screen with three controls: the avatar row picks and uploads a new picture, the nickname
 * row opens a nickname editor through a bridge call, and the logout button signs the user out. The
 * avatar and nickname are read from LoginCache. Any event from the view model reloads the avatar,
 * and the editor's callback refreshes the nickname. Clicks pass through a click-limiting aspect
 * before reaching handleClick. Logout may first sign out of chat asynchronously and then finishes
 * the stacked activities.
 */
package com.nortenix.component_my.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.AppHeadersInterceptor;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.EnhancedItem;
import com.nortenix.ui.shape.ShapeButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.my.activity.PersonalInfoAdvice;
import app.frame.callback.RunIfNotNull;
import app.ui.LoginCache;
import app.ui.navbar.DefaultNavigationBar;
import app.image.glide.transform.CircleCropTransformation;
import app.frame.viewmodel.event.EventFactory;
import app.component.bridge.core.call.BridgeCall;
import app.cache.ActivityStack;
import app.my.activity.PersonalInfoFinishListener;
import app.mine.photo.AvatarPicker;
import app.mine.viewmodel.ProfileViewModel;
import app.util.CommonUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalInfoActivity extends AppActivity<ProfileViewModel> implements View.OnClickListener {

    public AvatarPicker imagePicker;
    /**
     * Shared by the default-portrait request and the real avatar request, so both are drawn with
     * the same circle crop.
     */
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * Request for the bundled default portrait, used as the thumbnail while the real avatar loads.
     */
    public RequestBuilder<Drawable> portraitRequest;
    public CircleCropTransformation portraitTransform = new CircleCropTransformation(0, 0);

    public EnhancedItem portraitItem;
    public EnhancedItem nicknameItem;
    public ShapeButton logoutButton;

    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Built once per class, this static join point describes onClick(View) for
        // LimitClickAspect.
        Factory factory = new Factory("PersonalInfoActivity.java", PersonalInfoActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.PersonalInfoActivity", "android.view.View", "v", "", "void"), 122);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        imagePicker = new AvatarPicker(this, true);
        // The transform is added to requestOptions before either request applies them, so the
        // thumbnail and the avatar share the crop.
        requestOptions.transform(portraitTransform);
        RequestBuilder<Drawable> defaultPortrait = Glide.with(this).load(Integer.valueOf(R.drawable.ic_default_portrait));
        defaultPortrait.apply(requestOptions);
        portraitRequest = defaultPortrait;
        // Both calls read portraitItem and nicknameItem, so those views must already be bound by
        // initView.
        loadAvatar();
        showNickname();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_personal_info;
    }

    @Override
    public void initListener() {
        // The picker hands over the chosen file through this callback, and the file goes straight
        // to the view model for upload.
        imagePicker.callback = new AvatarPicker.AvatarCallback() {
            @Override
            public void onFileSelected(File file) {
                viewModel.uploadAvatar(file);
            }
        };
        portraitItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // The observer ignores the event payload and only reloads the avatar from LoginCache, so
        // the cache must already hold the new avatar when the event fires.
        viewModel.getEventLiveData().observe(this, new UserInfoChangeObserver(this));
    }

    @Override
    public void initView() {
        portraitItem = findViewById(R.id.personal_info_portrait_item);
        nicknameItem = findViewById(R.id.personal_info_nickname_item);
        logoutButton = findViewById(R.id.personal_info_logout_btn);

        int transparent = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder navigationBuilder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        navigationBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);
        navigationBuilder.setTitleRes(R.string.personal_info);
        navigationBuilder.leftListener = new PersonalInfoFinishListener(this);
        navigationBuilder.backgroundColor = transparent;
        navigationBuilder.setStatusBarColor(transparent);
        navigationBuilder.setDarkStatusIcon();
        new DefaultNavigationBar(navigationBuilder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the picker's chooser can finish the picking flows it started.
        imagePicker.imageChooser.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    @LimitClick
    public void onClick(View v) {
        // 织入：防重复点击
        Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
        // The view, this activity and a join point are packed into a closure for the aspect. When
        // the aspect lets the click through, PersonalInfoAdvice calls the static handleClick
        // below.
        LimitClickAspect.aspectOf().aroundLimitClick(new PersonalInfoAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后处理点击，由 {@link PersonalInfoAdvice} 调用 */
    public static void handleClick(PersonalInfoActivity activity, View v) {
        activity.handleClick(v);
    }

    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_info_portrait_item) {
            // Starts the avatar flow. A chosen file comes back through the callback set in
            // initListener.
            imagePicker.requestPermissions();
        } else if (id == R.id.personal_info_nickname_item) {
            // The editor runs asynchronously. Its result is delivered on the main thread, where
            // RunIfNotNull wraps the refresher that calls showNickname.
            NicknameRefresher refresher = new NicknameRefresher(this);
            BridgeCall.Builder builder = BridgeCall.newBuilder("MY");
            builder.call.action = "NAVIGATE_ALTER_NICKNAME";
            BridgeCall call = builder.build();
            RunIfNotNull callback = new RunIfNotNull(refresher);
            call.callbackOnMainThread = true;
            call.invokeAsync(callback);
        } else if (id == R.id.personal_info_logout_btn) {
            BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
            builder.call.action = "GET_CHAT_LOGIN_STATUS";
            // Synchronous query of the chat login state. The result must be a Boolean, because it
            // is cast and unboxed directly.
            if ((Boolean) builder.build().invoke().getResult()) {
                logoutChat();
            } else {
                logout();
            }
        }
    }

    public final void loadAvatar() {
        RequestManager requestManager = Glide.with(this);
        LoginInfo loginInfo = LoginCache.getLoginInfo();
        // Stays an empty string when there is no login info or member, and that empty string is
        // what gets loaded.
        String avatar = "";
        if (loginInfo != null) {
            LoginInfo.MemberBean member = loginInfo.member;
            if (member != null) {
                avatar = member.avatar;
            }
        }
        RequestBuilder<Drawable> request = requestManager.load(avatar);
        // While the avatar loads, the circle-cropped default portrait is shown as the thumbnail.
        request.thumbnail(portraitRequest);
        request.apply(requestOptions);
        request.into(portraitItem.getSecondaryRightImg());
    }

    public final void showNickname() {
        LoginInfo loginInfo = LoginCache.getLoginInfo();
        // Shows an empty string when the user is not logged in or has no member data.
        nicknameItem.setRightTvText(loginInfo == null
                || loginInfo.member == null ? "" : loginInfo.member.nickname);
    }

    public final void logout() {
        LoginCache.clearLoginData();
        ActivityStack activityStack = ActivityStack.getInstance();
        // Finish every stacked activity except the one on top. The loop walks a copy, as the
        // cleaner below removes cleared references from the stack itself.
        Stack<WeakReference<Activity>> activities = activityStack.activities;
        // Example: with a stack of [Main, PersonalInfo], Main is finished in the loop,
        // PersonalInfo is skipped as the top entry, and the finish() call at the end closes it.
        if (activities != null) {
            Iterator<WeakReference<Activity>> iterator = new ArrayList<>(activities).iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                // A cleared reference is skipped. Removing it affects only the copy.
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                // The live stack is purged before each comparison, so lastElement() returns the
                // newest still-referenced activity, or nothing if the stack is empty.
                Stack<WeakReference<Activity>> cleanedActivities = activityStack.activities;
                if (cleanedActivities != null) {
                    Iterator<WeakReference<Activity>> cleaner = cleanedActivities.iterator();
                    while (cleaner.hasNext()) {
                        if (cleaner.next().get() == null) {
                            cleaner.remove();
                        }
                    }
                }
                Stack<WeakReference<Activity>> currentActivities = activityStack.activities;
                if (activity != (currentActivities != null && !currentActivities.isEmpty()
                        ? activityStack.activities.lastElement().get() : null)) {
                    activity.finish();
                }
            }
        }
        // Runs after the other activities are finished and before this one closes.
        CommonUtils.afterLogout();
        finish();
    }

    /**
     * 先退出IM聊天登录，然后退出app
     */
    public final void logoutChat() {
        // Runs after the chat logout reports back, so the local logout always follows the chat
        // logout.
        Runnable logoutAction = PersonalInfoActivity.this::logout;
        BridgeCall.Builder builder = BridgeCall.newBuilder("SERVICE");
        builder.call.action = "SERVICE_CHAT_LOGOUT";
        BridgeCall call = builder.build();
        RunIfNotNull callback = new RunIfNotNull(logoutAction);
        call.callbackOnMainThread = true;
        call.invokeAsync(callback);
    }

    private static class UserInfoChangeObserver implements Observer<EventFactory> {

        private PersonalInfoActivity activity;

        private UserInfoChangeObserver(PersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(EventFactory userInfoPoster) {
            // Reloads the avatar for every event the view model posts, whatever its content.
            activity.loadAvatar();
        }
    }
}
