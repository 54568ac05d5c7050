/*
 * Draws text with an outline. onDraw paints the text normally, then paints it again as a stroke in
 * the shadow color, with a stroke width taken from where the current size sits in the auto-size
 * range. It then restores the fill style and the text color it read before drawing.
 */
package com.drabenex.dashboard.banner.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BannerTextView extends AppCompatTextView {

    public BannerTextView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public BannerTextView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and sets only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Bits 2 and 4 of defaultsMask select the default values for attrs and defStyleAttr.
    public BannerTextView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
                          DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BannerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextPaint paint = getPaint();
        // The color is saved here so it can be put back after the outline pass.
        int currentTextColor = getTextColors().getDefaultColor();
        setTextColor(Color.BLACK);
        paint.setColor(getShadowColor());

        // Draws the text a second time as an outline whose width follows the auto-sized text size.
        float minTextSize = (getTextSize() - getAutoSizeMinTextSize())
                / (getAutoSizeMaxTextSize() - getAutoSizeMinTextSize())
                + 2f;
        // The width is 2 plus the fraction of the auto-size range in use. For example, a size of
        // 30 with a minimum of 10 and a maximum of 50 gives (30 - 10) / (50 - 10) + 2 = 2.5.
        paint.setStrokeWidth(minTextSize);
        paint.setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);
        // Switching back to FILL keeps the next normal draw pass from being stroked.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(currentTextColor);
    }
}
