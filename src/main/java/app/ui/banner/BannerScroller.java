/*
 * Scroller that ignores any requested duration and scrolls over the duration field, 900 ms by
 * default, so banner page changes take a fixed animation time.
 */
package app.ui.banner;

import android.content.Context;
import android.widget.Scroller;

public class BannerScroller extends Scroller {
    public int duration=900;

    public BannerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy,duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy,this.duration);
    }
}
