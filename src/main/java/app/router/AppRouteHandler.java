package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortenix.jxyp.ui.activity.GuideActivity;
import com.nortenix.jxyp.ui.activity.MainActivity;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.j_2;
import f.i.a.a.s0.i_2;

public class AppRouteHandler implements j_2 {
    @Override
    public String getName() {
        return "APP";
    }

    @Override
    public boolean a(a_2 call) {
        i_2.a(call, "NAVIGATE_GUIDE", GuideActivity.class);    // 引导页

        if (call.h.equals("NAVIGATE_MAIN")) {

            // 预处理
            Bundle extras = new Bundle();
            // Unboxing throws if the call carries no Integer under this key.
            extras.putInt("KEY_DATA", (Integer) call.a("CC_NULL_KEY"));

            // 通用处理
            Context context = call.c();

            //  动作执行
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtras(extras);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

            //  结果返回
            a_2.a(call.q_2, c_2.c());
        }

        // Returns false on every path, including after navigating.
        return false;
    }
}
