// Stand-in for the Phoenix picker's MimeType (com.github.guoxiaoxing:phoenix is not served here):
// the kinds of media a pick may return.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {
    private MimeType() { }

    public static int ofAll() { return 0; }
    public static int ofImage() { return 1; }
    public static int ofVideo() { return 2; }
}
