/*
 * Text view that paints a white stroked copy of its text, centred in the view, underneath the
 * normal text to give it an outline; a stroke width of zero or less turns the outline off.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.drabenex.tools.widget.CustomFontTextView;

public class ShadowedCustomFontTextView extends CustomFontTextView {

    public static final int DEFAULT_STROKE_WIDTH = 20;

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF(0,0,0,0);

    private float strokeWidth = DEFAULT_STROKE_WIDTH;


    public ShadowedCustomFontTextView(Context context) {
        super(context);
    }

    public ShadowedCustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowedCustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final boolean hasStroke() {
        return strokeWidth > 0;
    }

    public final void updateStrokePaint() {
        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setTextSize(getTextSize());
        strokePaint.setTypeface(getTypeface());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public void onDraw(Canvas canvas) {

        if (hasStroke()) {
            updateStrokePaint();
            // Places the baseline so the glyph box is centred vertically: with ascent -30 and
            // descent 10 it is centerY + (40/2 - 10) = centerY + 10.
            float baselineY = bounds.centerY() + ((strokePaint.descent() - strokePaint.ascent()) / 2 - strokePaint.descent());
            canvas.drawText(getText().toString(), bounds.centerX(), baselineY, strokePaint);
        }

        // The regular text is drawn after the stroke so it sits on top of it.
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tracks the size so the stroke centres on the whole view; until the first size change the
        // bounds are empty and the stroke is centred on the top left corner.
        bounds = new RectF(0,0,getWidth(), getHeight());
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
