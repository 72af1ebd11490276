package app.chat.helper;

import com.hyphenate.helpdesk.emojicon.Emojicon;
import com.nortenix.component_service.R;

/**
 * Missing from the tree, written from EmojiSpanner: the emoji codes that received text may hold,
 * each with the drawable shown in its place.
 */
public class EmojiData {
    public static final Emojicon[] emojis = {
            new Emojicon("[smile]", R.drawable.service_emoji_smile),
            new Emojicon("[laugh]", R.drawable.service_emoji_laugh),
            new Emojicon("[sad]", R.drawable.service_emoji_sad),
            new Emojicon("[angry]", R.drawable.service_emoji_angry),
            new Emojicon("[heart]", R.drawable.service_emoji_heart),
            new Emojicon("[ok]", R.drawable.service_emoji_ok),
    };
}
