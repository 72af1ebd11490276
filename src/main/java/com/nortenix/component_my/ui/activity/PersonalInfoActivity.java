package com.nortenix.component_my.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.EnhancedItem;
import com.nortenix.ui.shape.ShapeButton;

import f.e.a.c_2;
import f.e.a.j_2;
import f.e.a.k_2;
import f.e.a.s.e_2;

import app.aspect.LimitClick;
import app.frame.callback.RunIfNotNull;
import app.frame.callback.RunIfNotNullB;
import app.ui.LoginCache;
import app.ui.navbar.DefaultNavigationBar;
import app.image.glide.transform.CircleCropTransformation;
import app.main.frame.mvvm.event.Poster;
import app.cache.ActivityStack;
import app.my.activity.PersonalInfoFinishListener;
import app.mine.photo.AvatarPicker;
import app.mine.viewmodel.ProfileViewModel;
import app.shared.base.kit.util.CommonUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class PersonalInfoActivity extends AppActivity<ProfileViewModel> implements View.OnClickListener {

    public AvatarPicker imagePicker;
    public e_2 requestOptions = new e_2();
    public j_2<Drawable> portraitRequest;
    public CircleCropTransformation portraitTransform = new CircleCropTransformation(0, 0);

    public EnhancedItem portraitItem;
    public EnhancedItem nicknameItem;
    public ShapeButton logoutButton;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        imagePicker = new AvatarPicker(this, true);
        requestOptions.a(portraitTransform);
        j_2<Drawable> defaultPortrait = c_2.c(this).a(this).a(Integer.valueOf(R.drawable.ic_default_portrait));
        defaultPortrait.a(requestOptions);
        portraitRequest = defaultPortrait;
        loadAvatar();
        showNickname();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_personal_info;
    }

    @Override
    public void initListener() {
        imagePicker.callback = new AvatarPicker.Callback() {
            @Override
            public void onImagePicked(File file) {
                viewModel.uploadAvatar(file);
            }
        };
        portraitItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        viewModel.getAvatarLiveData().observe(this, new UserInfoChangeObserver(this));
    }

    @Override
    public void initView() {
        portraitItem = findViewById(R.id.personal_info_portrait_item);
        nicknameItem = findViewById(R.id.personal_info_nickname_item);
        logoutButton = findViewById(R.id.personal_info_logout_btn);

        int transparent = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.Builder navigationBuilder = new DefaultNavigationBar.Builder(this);
        navigationBuilder.addLeftIcon(R.drawable.ic_black_left_arrow);
        navigationBuilder.setTitleRes(R.string.personal_info);
        navigationBuilder.leftOnClickListener = new PersonalInfoFinishListener(this);
        navigationBuilder.backgroundColor = transparent;
        navigationBuilder.setStatusBarColor(transparent);
        navigationBuilder.setDarkStatusIcon();
        new DefaultNavigationBar(navigationBuilder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @LimitClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_info_portrait_item) {
            imagePicker.requestPermissions();
        } else if (id == R.id.personal_info_nickname_item) {
            NicknameRefresher refresher = new NicknameRefresher(this);
            f.d.b.a.a.a_2.b builder = f.d.b.a.a.a_2.b("");
            builder.a.h = "NAVIGATE_ALTER_NICKNAME";
            f.d.b.a.a.a_2 call = builder.a();
            RunIfNotNull callback = new RunIfNotNull(refresher);
            call.m = true;
            call.c(callback);
        } else if (id == R.id.personal_info_logout_btn) {
            f.d.b.a.a.a_2.b builder = f.d.b.a.a.a_2.b("SERVICE");
            builder.a.h = "GET_CHAT_LOGIN_STATUS";
            if ((Boolean) builder.a().a().a()) {
                logoutChat();
            } else {
                logout();
            }
        }
    }

    public final void loadAvatar() {
        k_2 requestManager = c_2.c(this).a(this);
        LoginInfo loginInfo = LoginCache.getLoginInfo();
        String avatar = "";
        if (loginInfo != null) {
            LoginInfo.MemberBean member = loginInfo.member;
            if (member != null) {
                avatar = member.avatar;
            }
        }
        j_2 request = requestManager.a(avatar);
        request.l = portraitRequest;
        request.a(requestOptions);
        request.a(portraitItem.getSecondaryRightImg());
    }

    public final void showNickname() {
        LoginInfo loginInfo = LoginCache.getLoginInfo();
        nicknameItem.setSecondaryRightText(loginInfo == null
                || loginInfo.member == null ? "" : loginInfo.member.nickname);
    }

    public final void logout() {
        LoginCache.clearLoginData();
        ActivityStack activityStack = ActivityStack.getInstance();
        // Finish every stacked activity except the one on top
        Stack<WeakReference<Activity>> activities = activityStack.activities;
        if (activities != null) {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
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
        CommonUtils.afterLogout();
        finish();
    }

    /**
     * 先退出IM聊天登录，然后退出app
     */
    public final void logoutChat() {
        Runnable logoutAction = PersonalInfoActivity.this::logout;
        f.d.b.a.a.a_2.b builder = f.d.b.a.a.a_2.b("SERVICE");
        builder.a.h = "SERVICE_CHAT_LOGOUT";
        f.d.b.a.a.a_2 call = builder.a();
        RunIfNotNullB callback = new RunIfNotNullB(logoutAction);
        call.m = true;
        call.c(callback);
    }

    private static class UserInfoChangeObserver implements Observer<Poster> {

        private PersonalInfoActivity activity;

        private UserInfoChangeObserver(PersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(Poster userInfoPoster) {
            activity.loadAvatar();
        }
    }
}
