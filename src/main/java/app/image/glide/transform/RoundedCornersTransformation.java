/*
 * A Glide bitmap transform that draws the image inside a rounded rectangle and can stroke a border
 * along the same outline. When centerCrop is true, the source is first cropped to the output size.
 * Otherwise the result keeps the incoming bitmap's size. The cache key and hashCode come from one
 * text of the four settings, and equals compares that hash.
 */
package app.image.glide.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角变换，可带描边；centerCrop 为 true 时先居中裁剪
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    public final int radius;
    public final boolean centerCrop;
    public final int borderWidth;
    public final int borderColor;

    public RoundedCornersTransformation(int radius, boolean centerCrop, int borderWidth, int borderColor) {
        this.radius = radius;
        this.centerCrop = centerCrop;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle is inset by half the border width so the centred stroke stays inside the
        // bitmap. For example, 200x100 with border 6 gives a rect from (3,3) to (197,97).
        float inset = borderWidth / 2f;
        RectF rect = new RectF(inset, inset, source.getWidth() - inset, source.getHeight() - inset);
        // The fill is drawn even with no border. The radius is used for both corner axes.
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Matches the text hashCode uses, so a change to one must also be made to the other.
        messageDigest.update(("rounded" + radius + centerCrop + borderWidth + borderColor).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && o.hashCode() == hashCode();
    }

    @Override
    public int hashCode() {
        return ("rounded" + radius + centerCrop + borderWidth + borderColor).hashCode();
    }
}
