/*
 * Auto-play step for the banner: each handled message advances one page and then calls
 * startAutoPlay again.
 */
package app.ui.banner;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.nortenix.ui.banner.EasyBanner;

public class BannerHandlerCallback implements Handler.Callback {

    public final EasyBanner banner;

    public BannerHandlerCallback(EasyBanner banner) {
        this.banner = banner;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // No adapter or a single page ends the cycle here; returning true marks the message as
        // handled.
        if(banner.getAdapter() == null || banner.getAdapter().getCount() <= 1){
            return true;
        }

        banner.setCurrentItem(banner.getCurrentItem() + 1);
        banner.startAutoPlay();
        return true;
    }
}
