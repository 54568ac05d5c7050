/*
 * A LinearLayout whose onDraw paints under its tab views. It draws a bottom border, the selected
 * indicator, and a one-dp divider at the right of every tab except the last. SlidingTabLayout
 * feeds it the pager's position and offset through onViewPagerPageChanged. Every setter and that
 * call invalidate the strip, so the next draw uses the new values.
 */
package com.drabenex.preguntados.widgets.legacy.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside SlidingTabLayout: draws the bottom border, the dividers between tabs and
 * the selected indicator under the selected tab, sliding it along while the pager scrolls.
 */
class SlidingTabStrip extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int[] indicatorColors = {Color.WHITE};
    private int[] dividerColors = {Color.argb(0x20, 0, 0, 0)};
    private float indicatorThickness;
    private float bottomBorderThickness;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default; without this the border, indicator and dividers
        // would never be painted.
        setWillNotDraw(false);
        // Thicknesses are kept in pixels: the defaults are 3 dp for the indicator and 2 dp for the
        // border, and the setters convert dp the same way.
        density = getResources().getDisplayMetrics().density;
        indicatorThickness = 3 * density;
        bottomBorderThickness = 2 * density;
    }

    void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
        invalidate();
    }

    void setSelectedIndicatorThickness(float thicknessDp) {
        indicatorThickness = thicknessDp * density;
        invalidate();
    }

    void setBottomBorderThickness(float thicknessDp) {
        bottomBorderThickness = thicknessDp * density;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        // A thickness of 0 or less turns the border off. Its colour is a fixed light black, not
        // taken from the divider colours.
        if (bottomBorderThickness > 0) {
            paint.setColor(Color.argb(0x26, 0, 0, 0));
            canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, paint);
        }
        if (childCount == 0) {
            return;
        }
        // The position is clamped, so a position past the last tab (more pages than tabs) draws
        // under the last tab. The colour below still uses the unclamped position.
        View selected = getChildAt(Math.min(selectedPosition, childCount - 1));
        int left = selected.getLeft();
        int right = selected.getRight();
        // Colours repeat by position: with two colours, tabs 0 and 2 use the first one.
        int color = indicatorColors[selectedPosition % indicatorColors.length];
        if (selectionOffset > 0f && selectedPosition < childCount - 1) {
            View next = getChildAt(selectedPosition + 1);
            // Linear blend toward the next tab: at offset 0.25, with this tab's left at 0 and the
            // next tab's left at 300, left becomes 75.
            left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
            right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
        }
        paint.setColor(color);
        canvas.drawRect(left, height - indicatorThickness, right, height, paint);

        int dividerHeight = height / 2;
        int top = (height - dividerHeight) / 2;
        // Dividers are centred at half the strip's height: at height 48 each one spans 12 to 36.
        // Each is one dp wide and starts at a tab's right edge.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            paint.setColor(dividerColors[i % dividerColors.length]);
            canvas.drawRect(child.getRight(), top, child.getRight() + density, top + dividerHeight, paint);
        }
    }
}
