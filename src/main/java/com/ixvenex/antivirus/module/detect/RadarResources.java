/*
 * Process-wide singleton that holds one SIZE×SIZE ARGB bitmap with its own Canvas, plus a paint, a
 * path, three white sweep gradients and a dash effect for drawing it. RotatingBitmapDrawable reads
 * the bitmap only while ready is true. The radii are derived from size in the field order shown.
 */
package com.ixvenex.antivirus.module.detect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;

import androidx.core.graphics.ColorUtils;

import com.ixvenex.antivirus.util.DensityUtil;

/**
 * 雷达图片的共享绘制资源
 */
public final class RadarResources {

    public static final RadarResources instance = new RadarResources();

    public boolean ready;

    /**
     * The sweep gradients are centred on (0,0) and run from nearly transparent white (alpha 10) to
     * alpha 128, 255 or 80.
     */
    public final SweepGradient gradientHigh = new SweepGradient(0, 0,
            ColorUtils.setAlphaComponent(Color.WHITE, 10),
            ColorUtils.setAlphaComponent(Color.WHITE, 128));

    public final SweepGradient gradientBright = new SweepGradient(0, 0,
            ColorUtils.setAlphaComponent(Color.WHITE, 10),
            Color.WHITE);

    public final SweepGradient gradientMid = new SweepGradient(0, 0,
            ColorUtils.setAlphaComponent(Color.WHITE, 10),
            ColorUtils.setAlphaComponent(Color.WHITE, 80));

    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{DensityUtil.dpToPx(2), DensityUtil.dpToPx(2)}, 0);

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final Path path = new Path();

    /**
     * size must be declared before bitmap and the radii. Field initialisers run top to bottom, so
     * moving it lower would pass 0 to createBitmap, which throws.
     */
    public final int size = DetectAnimatorView.SIZE;

    public final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

    public final Canvas canvas = new Canvas(bitmap);

    /**
     * For size 320, this gives margin 20, stroke 10, outer radius 150, mid radius (310>>1)−20 =
     * 135 and inner radius 125.
     */
    public final int margin = size >> 4;

    public final int strokeWidth = size >> 5;

    public final int outerRadius = ((size - margin)) >> 1;

    public final int midRadius = ((size - strokeWidth) >> 1) - margin;

    public final int innerRadius = midRadius - strokeWidth;

}
