/*
 * Keeps one image matrix that starts as a centred cover fit (zoom 1). Drags and pinches then
 * change it, and keepInside runs after each change so the image still covers the view. zoom tracks
 * the total pinch scale relative to that fit. Drawing clips to a rounded rectangle when a radius
 * is set, and draws two white lines each way when the grid is on. getCrop repaints only the
 * drawable through the same matrix, leaving out the grid and the rounding. The path string is only
 * stored and returned.
 */
package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the player moves with one finger and zooms with two (1x to MAX_SCALE of the size that
 * fills the view); what the view shows is the crop. It can draw a rule-of-thirds grid over the
 * image and round its corners. The path is the file the image came from.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * The cap is relative to the fitted size, not to the image's own pixels.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    /**
     * Product of every pinch factor applied since the last fit; 1 means the cover fit.
     */
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private boolean enableGrid;
    private float cornerRadius;
    private String path;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(2f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so zoom stays within 1 to MAX_SCALE. E.g. at zoom 3.5 a factor
                // of 1.5 is cut to 4 / 3.5 ≈ 1.14, and at zoom 1 any factor below 1 becomes 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_SCALE / zoom));
                zoom *= factor;
                // Scales about the fingers' focus point. keepInside then shifts back any edge this
                // exposed.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEnableGrid(boolean enableGrid) {
        this.enableGrid = enableGrid;
        invalidate();
    }

    public void setRounded(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * The part of the image the view shows, at the view's size.
     */
    public Bitmap getCrop() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap crop = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(crop);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.concat(imageMatrix);
            drawable.draw(canvas);
        }
        return crop;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // If the superclass constructor calls this, the subclass fields are not yet initialised
        // and imageMatrix is null. The fit is then skipped and onSizeChanged does it later.
        if (imageMatrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits, dropping any zoom and pan.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when a move is handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch under way. The last position is updated
                // in both cases so the next pan step does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                // Returns true for every action so this view keeps getting the rest of the
                // gesture.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            // The clip stays on the canvas, so both the image drawn by super.onDraw and the grid
            // after it are rounded.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (enableGrid) {
            for (int i = 1; i < 3; i++) {
                // Lines at one and two thirds, e.g. at x = 100 and 200 in a 300 px wide view.
                float x = getWidth() * i / 3f;
                float y = getHeight() * i / 3f;
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
    }

    /**
     * Scales the image to cover the view, centred (zoom 1).
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        imageMatrix.reset();
        zoom = 1f;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            // The larger ratio covers the view with no gaps. E.g. a 1000x500 image in a 300x300
            // view scales by max(0.3, 0.6) = 0.6 to 600x300 and moves left by 150.
            float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        // Set even when there is no drawable or size, which leaves the identity matrix.
        setImageMatrix(imageMatrix);
    }

    /**
     * Moves the image back so that it still covers the whole view.
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(bounds);
            // A gap on the left is closed first, otherwise a gap on the right. E.g. bounds
            // -500..100 in a 300 px view move by 200 to -300..300. This needs the image to be at
            // least the view's size, which the cover fit and zoom of at least 1 keep.
            float dx = bounds.left > 0 ? -bounds.left : Math.max(0, getWidth() - bounds.right);
            float dy = bounds.top > 0 ? -bounds.top : Math.max(0, getHeight() - bounds.bottom);
            imageMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(imageMatrix);
        invalidate();
    }
}
