package com.drabenex.socialmatch.ui.widgets.seekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A SeekBar's bar: a rounded bar across the view, vertically centred, in the selected colour up to
 * the thumb and the not-selected colour after it, with a dot on each option.
 */
public class SeekBarTrack {

    private final float height;
    private final float thumbWidth;
    private final int optionCount;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint notSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float thumbX;

    public SeekBarTrack(float height, int selectedColor, int notSelectedColor, float thumbWidth, int optionCount) {
        this.height = height;
        this.thumbWidth = thumbWidth;
        this.optionCount = optionCount;
        selectedPaint.setColor(selectedColor);
        notSelectedPaint.setColor(notSelectedColor);
    }

    /**
     * How far the thumb stands in from the bar's ends on the first and last option: half the bar's
     * height, so it sits inside the rounded end.
     */
    public float getEdgeOffset() {
        return height / 2;
    }

    public void update(int width, int viewHeight, float thumbX) {
        float top = (viewHeight - height) / 2;
        bar.set(thumbWidth, top, width - thumbWidth, top + height);
        this.thumbX = thumbX;
    }

    public void draw(Canvas canvas) {
        float radius = height / 2;
        canvas.drawRoundRect(bar, radius, radius, notSelectedPaint);
        canvas.save();
        canvas.clipRect(bar.left, bar.top, thumbX, bar.bottom);
        canvas.drawRoundRect(bar, radius, radius, selectedPaint);
        canvas.restore();
        if (optionCount > 1) {
            float step = (bar.width() - 2 * getEdgeOffset()) / (optionCount - 1);
            for (int option = 0; option < optionCount; option++) {
                float x = bar.left + getEdgeOffset() + option * step;
                canvas.drawCircle(x, bar.centerY(), radius / 2, x <= thumbX ? notSelectedPaint : selectedPaint);
            }
        }
    }
}
