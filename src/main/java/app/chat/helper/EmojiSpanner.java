/*
 * Turns emoji text codes inside a CharSequence into ImageSpans. A static table built from
 * EmojiData maps a literal pattern for each emoji's text to its icon. replaceEmojiWithSpans runs
 * every pattern over one Spannable and places an image span on each match unless an existing span
 * sticks out past that match. It returns the same Spannable it built.
 */
package app.chat.helper;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.hyphenate.helpdesk.emojicon.Emojicon;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanner {

    public static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * A HashMap is used, so the order in which patterns are tried is unspecified. When two emoji
     * texts overlap, that order decides which one keeps its span.
     */
    public static final Map<Pattern, Object> emojiMap = new HashMap<>();

    static {
        Emojicon[] emojis = EmojiData.emojis;
        int size = emojis.length;
        for (int i = 0; i < size; i++) {
            String emojiText = emojis[i].getEmojiText();
            Integer iconId = emojis[i].getIcon();
            // Pattern.quote makes regex characters in the emoji text match literally.
            emojiMap.put(Pattern.compile(Pattern.quote(emojiText)), iconId);
        }
    }

    public static Spannable replaceEmojiWithSpans(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text);

        for (Map.Entry<Pattern, Object> entry : emojiMap.entrySet()) {

            Pattern pattern = entry.getKey();
            Matcher matcher = pattern.matcher(spannable);

            while (matcher.find()) {

                boolean set = true;
                // Image spans lying wholly inside the match are removed so the new span replaces
                // them. A span extending past either end keeps its place and the match is skipped.
                // For example, an existing span over 0–6 blocks a new match at 2–4.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    Object emojiIcon = entry.getValue();
                    if (emojiIcon instanceof String) {
                        String iconName = (String) emojiIcon;
                        if (!iconName.startsWith("http")) {
                            File file = new File(iconName);
                            if (!file.exists() || file.isDirectory()) {
                                return spannable;
                            }
                            spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
                                    matcher.start(), matcher.end(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            continue;
                        }
                    }
                    // The icon value is cast to an Integer resource id for the span.
                    spannable.setSpan(new ImageSpan(context, (Integer) emojiIcon), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            }
        }

        return spannable;

    }
}
