/*
 * A Glide bitmap transform that centre-crops the image to a square the size of the shorter output
 * side, paints it as a circle, and can stroke a border ring on top. The cache key and hashCode are
 * built from the same "circle" plus colour and width text, and equals compares that hash.
 */
package app.image.glide.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆形裁剪，可带描边
 */
public class CircleCropTransformation extends BitmapTransformation {
    public final int borderColor;
    public final int borderWidth;

    public CircleCropTransformation(int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(outWidth, outHeight);
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        // The circle is shrunk by half the border width so the stroke, which is centred on that
        // edge, stays inside the bitmap. For example, size 100 with border 4 gives radius 48, and
        // the stroke covers 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same text as hashCode, so the cache key and equality change together.
        messageDigest.update(("circle" + borderColor + borderWidth).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation && o.hashCode() == hashCode();
    }

    @Override
    public int hashCode() {
        return ("circle" + borderColor + borderWidth).hashCode();
    }
}
