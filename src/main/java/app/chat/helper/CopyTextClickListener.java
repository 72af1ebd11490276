/*
 * Click listener that hands a fixed text to CommonUtils.copyText when clicked.
 */
package app.chat.helper;

import android.text.TextUtils;
import android.view.View;

import app.util.CommonUtils;

public final class CopyTextClickListener implements View.OnClickListener {
    private final String text;

    public CopyTextClickListener(String text1) {
        this.text = text1;
    }

    @Override
    public void onClick(View v) {
        // Null or empty text makes the click do nothing.
        if (!TextUtils.isEmpty(text)) {
            CommonUtils.copyText(this.text);
        }
    }
}
