/*
 * Styles the countdown TextView for its two states: right-aligned seconds while counting, and a
 * centred prompt with a background when idle.
 */
package app.login.authcode;

import android.view.Gravity;
import android.widget.TextView;

import com.nortenix.component_login.R;
import com.nortenix.component_login.widget.AuthCodeEditText;
import com.nortenix.component_login.widget.CountDownView;

import app.util.CommonUtils;

public class CountDownStateListener implements CountDownView.CountDownListener {
    public final AuthCodeEditText editText;

    public CountDownStateListener(AuthCodeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void showCountingText(TextView tvCountDown, long millisUntilFinished) {
        tvCountDown.setGravity(Gravity.RIGHT);
        tvCountDown.setTextColor(CommonUtils.getColor(R.color.color_FF5700));
        // Removes the idle background while counting; showIdleText puts it back.
        tvCountDown.setBackground(null);
        // Integer division truncates, so 59,999 ms left shows as 59 followed by a double-quote
        // mark.
        tvCountDown.setText(millisUntilFinished / 1000 + "\"");
    }

    @Override
    public void showIdleText(TextView tvCountDown) {
        tvCountDown.setGravity(Gravity.CENTER);
        tvCountDown.setTextColor(CommonUtils.getColor(R.color.white));
        tvCountDown.setBackgroundResource(R.drawable.login_shape_bg);
        // The idle prompt is loaded through the edit text's resources, not the TextView's.
        tvCountDown.setText(editText.getResources().getString(R.string.get_auth_code));
    }
}
