// Stand-in for the Phoenix picker's ImageLoader (com.github.guoxiaoxing:phoenix is not served here):
// loads a thumbnail into an ImageView for the picker's own UI.
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, int maxWidth);
}
