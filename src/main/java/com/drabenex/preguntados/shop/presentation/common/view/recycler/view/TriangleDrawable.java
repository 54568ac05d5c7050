/*
 * Paints a filled, single-colour triangle from three pixel points. The path is built once in the
 * constructor and redrawn unchanged on each draw, while alpha and colour filter changes go to the
 * shared paint.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.util.Pair;

public class TriangleDrawable extends Drawable {

    private final Paint mPaint;
    private final Path mTrianglePath;

    /**
     * Only the first three points are read, so an array shorter than three throws; the last lineTo
     * back to the first point closes the outline.
     */
    public TriangleDrawable(int color, Pair<Integer,Integer>[] points) {
        this.mPaint = new Paint();
        this.mPaint.setColor(color);
        this.mPaint.setStyle(Paint.Style.FILL);

        mTrianglePath = new Path();
        mTrianglePath.moveTo(points[0].first,points[0].second);
        mTrianglePath.lineTo(points[1].first,points[1].second);
        mTrianglePath.lineTo(points[2].first,points[2].second);
        mTrianglePath.lineTo(points[0].first,points[0].second);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.drawPath(mTrianglePath, mPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because pixels outside the triangle stay undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
