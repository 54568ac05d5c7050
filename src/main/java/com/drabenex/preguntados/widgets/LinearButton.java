/*
 * LinearLayout that imitates a raised 3D button by shifting its vertical padding: at rest it adds
 * 3dp below the content, and when pressed or selected it moves the content down 2dp and keeps only
 * 1dp below. The padding is rebuilt from values captured at construction whenever the drawable
 * state changes, and an optional square attribute gives both measure passes the same spec.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class LinearButton extends LinearLayout {
    /**
     * Base paddings captured once, so repeated updatePadding calls rebuild from them instead of
     * stacking offsets.
     */
    private final int pTop;
    private final int pBottom;

    private int pressed3DHeight;
    private int normal3DHeight;

    private boolean square;

    public LinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pTop = this.getPaddingTop();
        this.pBottom = this.getPaddingBottom();
        this.readAttributes(context, attrs);
    }

    public LinearButton(Context context) {
        // No attributes are read here, so square stays false and both depths stay 0, leaving
        // padding unchanged.
        super(context);
        this.pTop = this.getPaddingTop();
        this.pBottom = this.getPaddingBottom();
    }

    /**
     * Returns the whole height spec, mode included, when height is at least 1 and below width,
     * else the width spec; e.g. 200x120 gives height, while 100x100 and 200x0 give width.
     */
    private int pickSquareSize(int widthSize, int heightSize) {
        int boxWidth = MeasureSpec.getSize(widthSize);
        int boxHeight = MeasureSpec.getSize(heightSize);
        if (boxHeight >= 1 && boxWidth - 1 >= boxHeight) {
            return heightSize;
        } else {
            return widthSize;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LinearButton);
        this.square = array.getBoolean(R.styleable.LinearButton_square, false);
        this.normal3DHeight = this.dipsToPixels(3, context);
        this.pressed3DHeight = this.dipsToPixels(1, context);
        array.recycle();
        updatePadding();
    }

    private void updatePadding() {
        if((this.isPressed() || this.isSelected())) {
            // Extra padding totals the normal depth in both states, since (3-1)+1 equals 3, so
            // pressing moves content without changing the view's height.
            this.setPadding(this.getPaddingLeft(), this.pTop + (this.normal3DHeight - this.pressed3DHeight), this.getPaddingRight(), this.pBottom + this.pressed3DHeight);
        } else {
            this.setPadding(this.getPaddingLeft(), this.pTop, this.getPaddingRight(), this.pBottom + this.normal3DHeight);
        }
    }

    public final int dipsToPixels(int dips, Context context) {
        Resources resources = context.getResources();
        // The cast truncates, e.g. 3dp at density 1.5 gives
        // 4, not 4.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dips, resources.getDisplayMetrics());
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs whenever the pressed or selected state flips, which keeps the padding in step with
        // touches.
        this.updatePadding();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(this.square) {
            int size = this.pickSquareSize(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
