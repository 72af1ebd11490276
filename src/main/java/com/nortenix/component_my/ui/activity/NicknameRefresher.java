/*
 * Runnable that re-reads the cached nickname into PersonalInfoActivity once the nickname editor's
 * bridge call calls back.
 */
package com.nortenix.component_my.ui.activity;

/**
 * 刷新昵称
 */
public class NicknameRefresher implements Runnable {

    public final PersonalInfoActivity activity;

    public NicknameRefresher(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNickname();
    }
}
