/*
 * Draws a relative layout as a white rounded card with a gray outline, inset from its edges.
 * Corner radius and inset are set on each size change as fixed fractions of the width, and
 * dispatchDraw clips to that shape, fills it, draws the children, and then strokes the border.
 * Until the first size change the inset is 0 and the radius is DEFAULT_RADIUS.
 */
package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drabenex.triviacommon.R;

public class RoundedCornerRelativeLayout extends RelativeLayout {

    private static final int DEFAULT_RADIUS = 10;

    private static final float PADDING_PROPORTIONAL_MULTIPLIER = 0.013f;
    private static final float BORDER_WIDTH_PROPORTIONAL_MULTIPLIER = 0.015f;

    private float cornerRadius;
    private float padding;
    /**
     * One Paint is reused for both the fill and the stroke, so dispatchDraw sets its style and
     * color before each use.
     */
    private Paint paint;

    public RoundedCornerRelativeLayout(final Context context) {
        super(context);
        initDefaults(context, null, 0);
    }
    
    public RoundedCornerRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context, attrs, 0);
    }

    public RoundedCornerRelativeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults(context, attrs, defStyleAttr);
    }

    private void initDefaults(final Context context,
                              final AttributeSet attrs, final int defStyle) {

        cornerRadius = DEFAULT_RADIUS;

        paint = new Paint();
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {

        Path clipPath = new Path();
        // The rectangle is inset by padding on all four sides.
        RectF rect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // Clipping before drawing the children keeps them inside the rounded shape, and the white
        // fill underneath acts as the card background.
        canvas.clipPath(clipPath);
        canvas.drawPath(clipPath, paint);
        super.dispatchDraw(canvas);

        // The border is drawn after super.dispatchDraw so it sits on top of the children; the clip
        // set above remains active for this stroke.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.riv_border_width));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_textfield));
        RectF borderRect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
    }

    public float getCornerRadius() {

        return cornerRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw || h != oldh) {
            // For a width of 1000 px, the corner radius becomes 15 px and the padding becomes 13
            // px; both depend only on width.
            cornerRadius = BORDER_WIDTH_PROPORTIONAL_MULTIPLIER * w;
            padding = PADDING_PROPORTIONAL_MULTIPLIER * w;
        }
    }
}
