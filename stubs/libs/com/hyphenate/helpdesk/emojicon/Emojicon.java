// Stand-in for the chat vendor's help-desk SDK emoji entry (SDK not available here): an emoji code
// in message text paired with the drawable that shows it.
package com.hyphenate.helpdesk.emojicon;

public class Emojicon {
    private final String emojiText;
    private final int icon;

    public Emojicon(String emojiText, int icon) {
        this.emojiText = emojiText;
        this.icon = icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public int getIcon() {
        return icon;
    }
}
