/*
 * Opens a preview of a received image on tap by passing the message body's remote URL to
 * CommonUtils.previewImage.
 */
package chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMImageMessageBody;

import app.util.CommonUtils;

public class ImageClickListener implements View.OnClickListener {

    public final EMImageMessageBody imageBody;

    public ImageClickListener(ReceivedImageAdapter receivedImageAdapter, EMImageMessageBody imageBody) {
        this.imageBody = imageBody;
    }

    @Override
    public void onClick(View view) {
        // A null or empty remote URL makes the tap do nothing.
        if (!TextUtils.isEmpty(imageBody.getRemoteUrl()))
            CommonUtils.previewImage(imageBody.getRemoteUrl());
    }
}
