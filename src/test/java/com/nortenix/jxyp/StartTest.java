package com.nortenix.jxyp;

import android.app.Activity;
import android.view.View;

import com.nortenix.jxyp.ui.activity.GuideActivity;
import com.nortenix.jxyp.ui.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuide() {
        SplashActivity splash = launch(SplashActivity.class, null);
        idle(300);
        allowPermissions(splash);
        Activity next = follow(splash);
        assertNotNull(next);
        assertEquals(GuideActivity.class, next.getClass());
        idle(200);
        System.out.println(texts(next.getWindow().getDecorView()));
    }
}
