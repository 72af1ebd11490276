// Stand-in for the Phoenix picker entry point (com.github.guoxiaoxing:phoenix is not served here).
// with() starts an option chain; result(Intent) copies every picked content Uri (data or clipData)
// into <cache>/phoenix and returns one MediaEntity per copy, its local and compress path both set
// to the copy. The image loader is kept for the original picker's screens, which the system picker
// replaces.
package com.guoxiaoxing.phoenix.picker;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Phoenix {
    private static final Phoenix INSTANCE = new Phoenix();
    private ImageLoader imageLoader;

    private Phoenix() { }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static Phoenix config() {
        return INSTANCE;
    }

    public Phoenix imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = context();
        File dir = new File(context.getCacheDir(), "phoenix");
        dir.mkdirs();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            File file = new File(dir, System.currentTimeMillis() + "_" + i + (extension == null ? "" : "." + extension));
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) continue;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException | SecurityException e) {
                file.delete(); // unreadable pick: left out of the result
                continue;
            }
            MediaEntity entity = new MediaEntity();
            entity.setLocalPath(file.getAbsolutePath());
            entity.setCompressPath(file.getAbsolutePath());
            result.add(entity);
        }
        return result;
    }

    /** result(Intent) gets no Context (and the process may have been restarted meanwhile): use the Application. */
    private static Context context() {
        Context app = null;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
        if (app == null) throw new IllegalStateException("no Application to read the picked content");
        return app;
    }
}
