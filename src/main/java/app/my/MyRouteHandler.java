package app.my;

import com.nortenix.component_my.ui.activity.AddAddressActivity;
import com.nortenix.component_my.ui.activity.AlterAddressActivity;
import com.nortenix.component_my.ui.activity.AlterNicknameActivity;
import com.nortenix.component_my.ui.activity.FeedbackActivity;
import com.nortenix.component_my.ui.activity.MyAddressActivity;
import com.nortenix.component_my.ui.activity.MyCollectionActivity;
import com.nortenix.component_my.ui.activity.MyCouponsActivity;
import com.nortenix.component_my.ui.activity.PersonalInfoActivity;
import com.nortenix.component_my.ui.activity.SettingActivity;
import com.nortenix.component_my.ui.activity.UpdateActivity;
import com.nortenix.component_my.ui.activity.WebActivity;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.d_2;
import f.d.b.a.a.j_2;
import f.i.a.a.s0.i_2;
import app.mine.coupon.MyFragment;

public class MyRouteHandler implements j_2 {

    @Override
    public boolean a(a_2 call) {
        // These calls run for every action and do not affect the return value, so a match here
        // still ends in false.
        i_2.a(call, "NAVIGATE_PERSONAL_INFO", PersonalInfoActivity.class);
        i_2.a(call, "NAVIGATE_MY_COLLECTION", MyCollectionActivity.class);
        i_2.a(call, "NAVIGATE_MY_COUPONS", MyCouponsActivity.class);
        i_2.a(call, "NAVIGATE_FEEDBACK", FeedbackActivity.class);
        i_2.a(call, "NAVIGATE_SETTING", SettingActivity.class);
        i_2.a(call, "NAVIGATE_UPDATE", UpdateActivity.class);

        // Only the four nickname and address actions return true.
        if (call.h.equals("NAVIGATE_ALTER_NICKNAME")) {
            d_2.a(call, AlterNicknameActivity.class);
            return true;
        } else if (call.h.equals("NAVIGATE_MY_ADDRESS")) {
            d_2.a(call, MyAddressActivity.class);
            return true;
        } else if (call.h.equals("NAVIGATE_ADD_ADDRESS")) {
            d_2.a(call, AddAddressActivity.class);
            return true;
        } else if (call.h.equals("NAVIGATE_ALTER_ADDRESS")) {
            d_2.a(call, AlterAddressActivity.class);
            return true;
        } else if (call.h.equals("GET_MY_FRAGMENT")) {
            // GET_MY_FRAGMENT hands the fragment back through call.q_2 instead of navigating, then
            // falls through to the web check and returns false.
            a_2.a(call.q_2, c_2.a(new MyFragment()));
        }
        i_2.a(call, "NAVIGATE_WEB", WebActivity.class);
        return false;
    }

    @Override
    public String getName() {
        return "MY";
    }
}
