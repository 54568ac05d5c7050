/*
 * A LinearLayout used as a button: it shifts its padding to fake a raised 3D look while pressed or
 * selected, and can force a square measurement. initAttributes reads the TextViewFont styleable
 * and then applies the padding. drawableStateChanged reapplies the padding on each state change,
 * and onMeasure handles the square option.
 */
package com.drabenex.tools.widgetv2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.tools.R;

/**
 * Custom button linearLayout
 */
public class CustomLinearButton extends LinearLayout {

    private int m3dHeightNormal;
    private int m3dHeightPressed;
    /**
     * Defaults to true when read from attributes, but stays false when the layout is built from
     * code, which skips initAttributes.
     */
    private boolean mIs3D;
    private boolean mSquare;

    public CustomLinearButton(Context context) {
        super(context);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
    }

    public CustomLinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        mIs3D = a.getBoolean(R.styleable.TextViewFont_eterIs3d, true);
        mSquare = a.getBoolean(R.styleable.TextViewFont_eterSquare, false);
        m3dHeightNormal = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dNormal, 0);
        m3dHeightPressed = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dPressed, 0);
        a.recycle();

        updatePadding();
    }

    public final void updatePadding() {
        if (mIs3D) {
            // Top grows by normal minus pressed and bottom by pressed. This keeps total vertical
            // padding equal to the released state, so the children only shift down.
            if (isPressed() || isSelected()) {
                setPadding(getPaddingLeft(), mPaddingTop + m3dHeightNormal - m3dHeightPressed,
                        getPaddingRight(), mPaddingBottom + m3dHeightPressed);
            } else {
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom + m3dHeightNormal);
            }
        }
    }

    /**
     * Converts using the context's display density and truncates the result. For example, 3 dips
     * at density 1.5 gives 4.5, which is returned as 4.
     */
    public int dipsToPixels(int dips, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, metrics);
        return px;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        updatePadding();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the same spec. It is the width spec, or the height spec when the
        // height is smaller and nonzero; for example, 200 by 120 measures against 120.
        if (mSquare) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (width > height && height > 0) {
                widthMeasureSpec = heightMeasureSpec;
            }
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Does not reapply padding, so the new value takes effect at the next drawable state change.
     */
    public void setIs3D(boolean is3D) {
        mIs3D = is3D;
    }

    /**
     * Base top and bottom padding captured in the constructors, before initAttributes adds any
     * offsets.
     */
    private final int mPaddingTop;
    private final int mPaddingBottom;
}
