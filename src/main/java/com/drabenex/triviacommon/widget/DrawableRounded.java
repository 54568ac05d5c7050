/*
 * Paints a bitmap through a clamped BitmapShader into a rounded rectangle, so the corners are cut
 * by the shape rather than by clipping. The target rectangle and the shader's matrix are
 * recomputed whenever the bounds or the scale type change. draw only fills that rectangle with the
 * corner radius. The default scale type is FIT_XY, and the setters return this so calls can be
 * chained.
 */
package com.drabenex.triviacommon.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Draws a bitmap with rounded corners, placed in its bounds as the scale type says (CENTER_INSIDE:
 * shrunk to fit and centred; FIT_XY: stretched; any other: centred at its own size).
 */
public class DrawableRounded extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where the bitmap lands inside the bounds. The shader matrix maps the whole bitmap onto
     * exactly this rectangle.
     */
    private final RectF drawRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private float cornerRadius;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public DrawableRounded(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public static DrawableRounded fromBitmap(Bitmap bitmap) {
        return new DrawableRounded(bitmap);
    }

    public DrawableRounded setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public DrawableRounded setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // Recomputed at once, because setting the same bounds again does not call onBoundsChange.
        updateDrawRect(getBounds());
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateDrawRect(bounds);
    }

    private void updateDrawRect(Rect bounds) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scale;
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            drawRect.set(bounds);
        } else {
            // CENTER_INSIDE never enlarges, since the scale is capped at 1. E.g. a 200x100 bitmap
            // in 100x100 bounds gets min(1, min(0.5, 1)) = 0.5 and draws 100x50, with left 0 and
            // top 25.
            scale = scaleType == ImageView.ScaleType.CENTER_INSIDE
                    ? Math.min(1f, Math.min(bounds.width() / width, bounds.height() / height))
                    : 1f;
            float left = bounds.left + (bounds.width() - width * scale) / 2f;
            float top = bounds.top + (bounds.height() - height * scale) / 2f;
            drawRect.set(left, top, left + width * scale, top + height * scale);
        }
        // FILL stretches the bitmap onto drawRect exactly, so the shader's pixels line up with the
        // rounded shape being filled.
        shaderMatrix.setRectToRect(new RectF(0, 0, width, height), drawRect, Matrix.ScaleToFit.FILL);
        paint.getShader().setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // cornerRadius starts at 0, which draws square corners.
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent in every case; rounded corners leave parts of the bounds
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
