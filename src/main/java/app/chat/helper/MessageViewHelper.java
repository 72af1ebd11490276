/*
 * Static helpers that bind chat message rows: timestamps, send status, voice length and avatars,
 * plus picking which local file to show as an image thumbnail. Avatars load through ImageRequest
 * with circle cropping, and each ImageView remembers the source it was given under the
 * R.id.index_tag tag so a rebind with the same source skips the load. A circular default avatar is
 * built once when the class is first used.
 */
package app.chat.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.nortenix.component_service.R;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.Date;

import app.cache.AppUtils;
import app.image.ImageRequest;
import app.util.CommonUtils;
import me.drakeet.multitype.MultiTypeAdapter;

public class MessageViewHelper {
    public static Drawable defaultAvatar = null;

    static {
        int resId = R.drawable.ic_default_portrait;
        Resources res = AppUtils.getAppContext().getResources();
        Bitmap srcBitmap = BitmapFactory.decodeResource(res, resId);
        // 圆形默认头像
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(res, srcBitmap);
        drawable.setCircular(true);
        defaultAvatar = drawable;
    }


    /**
     * Shows a timestamp on the first row and on any row whose time is not close enough to the
     * previous row's, so a burst of messages shares one header. The item before position must be
     * an EMMessage, or the cast fails.
     */
    public static void bindTimestamp(int position, TextView view, EMMessage message, MultiTypeAdapter adpter) {
        if (position == 0) {
            view.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            view.setVisibility(View.VISIBLE);
        } else {
            // 将当前位置前一个消息取出比较
            EMMessage prevMessage = (EMMessage) adpter.getItems().get(position - 1);
            // A null previous item counts as not close, so the timestamp shows.
            if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载头像
     *
     * @param imageView view
     */
    public static void loadAvatar(ImageView imageView) {
        String     avatar = UserConfig.getInstance().userAvatar;
        Object tag    = imageView.getTag(R.id.index_tag);
        // Recycled rows already showing this avatar are left alone, avoiding a reload and flicker.
        if (avatar.equals(tag)) return;
        ImageRequest request = new ImageRequest();
        request.model = avatar;
        request.getOptions().cornerRadius = 0;
        // The same round drawable serves as placeholder and error image, so a failed load still
        // looks like an avatar.
        request.getOptions().errorDrawable = defaultAvatar;
        request.getOptions().placeholderDrawable = defaultAvatar;
        request.circleCrop();
        request.into(imageView);
        // Tag is set after the request so the next bind with the same source is skipped.
        imageView.setTag(R.id.index_tag, avatar);
    }

    /**
     * 绑定消息发送状态的View
     *
     * @param statusView    异常状态图标
     * @param loadingView   加载中状态
     * @param message       消息体
     */
    public static void bindSendStatus(ImageView statusView,
                                      ProgressBar loadingView,
                                      EMMessage message) {
        // Statuses other than these three leave both views as they were, which for a recycled row
        // means the previous message's state.
        switch (message.status()) {
            case SUCCESS: {
                // 图片先隐藏
                statusView.setVisibility(View.INVISIBLE);
                // 加载状态的View隐藏
                loadingView.setVisibility(View.GONE);
                break;
            }
            case INPROGRESS: {
                // 图片
                statusView.setVisibility(View.INVISIBLE);
                // 正在发送时，需要显示 Progress Bar
                loadingView.setVisibility(View.VISIBLE);
                break;
            }
            case FAIL: {
                statusView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Loads the service-side avatar from UserConfig.serviceAvatar the same way loadAvatar does,
     * but falls back to a bundled image resource.
     */
    public static void loadDefaultPortrait(ImageView imageView) {
        String     userName = UserConfig.getInstance().serviceAvatar;
        // With no source, the bundled image is set directly and no request or tag change is made.
        if (TextUtils.isEmpty(userName)) {
            imageView.setImageResource(R.drawable.service_ic_default_head_portrait);
            return;
        }
        Object tag = imageView.getTag(R.id.index_tag);
        if (userName.equals(tag)) return;
        ImageRequest request = new ImageRequest();
        request.model = userName;
        request.getOptions().cornerRadius = 0;
        request.setErrorRes(R.drawable.service_ic_default_head_portrait);
        request.setPlaceholderRes(R.drawable.service_ic_default_head_portrait);
        request.circleCrop();
        request.into(imageView);
        imageView.setTag(R.id.index_tag, userName);
    }

    /**
     * Returns the first thumbnail file found on disk, or null: a "th"-prefixed copy of the local
     * file name in the image folder, then the body's own thumbnail path, then, for sent messages
     * only, the full local image. For a local URL ending in /abc.jpg the first candidate is the
     * image folder plus /thabc.jpg.
     */
    public static String getThumbnailPath(EMImageMessageBody imageMessageBody, EMMessage message) {
        String thumbnailUrl = imageMessageBody.getLocalUrl();
        // A URL without any slash gives index -1 + 1 = 0, so the whole string is used as the name.
        String fileName     = thumbnailUrl.substring(thumbnailUrl.lastIndexOf("/") + 1, thumbnailUrl.length());
        String imagePath    = PathUtil.getInstance().getImagePath() + "/" + "th" + fileName;

        if (new File(imagePath).exists()) return imagePath;
        if (new File(imageMessageBody.thumbnailLocalPath()).exists()) return imageMessageBody.thumbnailLocalPath();
        if (message.direct() == EMMessage.Direct.SEND && new File(thumbnailUrl).exists()) return thumbnailUrl;
        return null;
    }

    /**
     * 绑定语音消息的长度
     *
     * @param space 按时长设置宽度的占位View
     * @param textView 显示时长
     * @param message 语音消息
     */
    public static void bindVoiceLength(Space space, TextView textView, EMMessage message) {
        // Voice bubble width grows in proportion to the clip length up to 120, then stays at the
        // 250 dp maximum; e.g. length 30 gives 30 / 120 = 0.25 of the maximum.
        final int maxWidth = CommonUtils.dp2px(250.0F);
        int       width    = maxWidth;
        EMVoiceMessageBody messageBody = (EMVoiceMessageBody) message.getBody();
        int length = messageBody.getLength();
        if (length > 0) {
            ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
            if (length < 120) {
                // 1.0 forces floating-point division; integer 30 / 120 would give 0.
                width = (int) (1.0 * length / 120 * maxWidth);
            }
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            space.setLayoutParams(layoutParams);
            // Shows the length followed by a double quote mark.
            textView.setText(messageBody.getLength() + "\"");
            textView.setVisibility(View.VISIBLE);
        } else {
            // Zero or negative lengths hide the text and leave the spacer width unchanged.
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
