/*
 * An image button that fakes a raised 3D look by moving padding from bottom to top while pressed.
 * The base padding is captured after the superclass constructor, and the two offset heights come
 * from the TextViewFont styleable. drawableStateChanged reapplies the padding on each state
 * change.
 */
package com.drabenex.tools.widgetv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.drabenex.tools.R;

/**
 * Custom image button
 */
public class CustomImageButton extends ImageButton {

    /**
     * Base padding captured before any offset is added. Both branches of updatePadding start from
     * these values, so offsets do not accumulate.
     */
    private final int mPaddingTop;
    private final int mPaddingBottom;

    private int m3dHeightNormal;
    private int m3dHeightPressed;

    public CustomImageButton(Context context) {
        super(context);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        initAttributes(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        initAttributes(context, attrs);
    }

    /**
     * Missing attributes default to 0. With both heights at 0, updatePadding just restores the
     * base padding.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);

        m3dHeightNormal = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dNormal, 0);
        m3dHeightPressed = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dPressed, 0);

        a.recycle();
        updatePadding();
    }

    /**
     * Reacts only to the pressed state, not to selection, and has no 3D flag. When pressed, top
     * grows by normal minus pressed and bottom by pressed, so total vertical padding matches the
     * released state.
     */
    public final void updatePadding() {
        if (isPressed()) {
            setPadding(getPaddingLeft(), mPaddingTop + m3dHeightNormal - m3dHeightPressed,
                    getPaddingRight(), mPaddingBottom + m3dHeightPressed);
        } else {
            setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(),
                    mPaddingBottom + m3dHeightNormal);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        updatePadding();
    }
}
