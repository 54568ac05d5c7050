package com.drabenex.socialmatch.ui.widgets.rangeseekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A RangeSeekBar's bar: a rounded bar across the view, vertically centred, in the selected colour
 * between the two thumbs and the not-selected colour outside them.
 */
public class RangeSeekBarTrack {

    private final float height;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint notSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final RectF selected = new RectF();

    public RangeSeekBarTrack(float height, int selectedColor, int notSelectedColor) {
        this.height = height;
        selectedPaint.setColor(selectedColor);
        notSelectedPaint.setColor(notSelectedColor);
    }

    public void update(int width, int viewHeight, int leftThumbX, int rightThumbX) {
        float top = (viewHeight - height) / 2;
        bar.set(0, top, width, top + height);
        selected.set(leftThumbX, top, rightThumbX, top + height);
    }

    public void draw(Canvas canvas) {
        float radius = height / 2;
        canvas.drawRoundRect(bar, radius, radius, notSelectedPaint);
        canvas.drawRect(selected, selectedPaint);
    }
}
