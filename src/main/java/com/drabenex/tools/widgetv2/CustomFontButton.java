/*
 * A button that draws its label in a typeface loaded through Typefaces, can upper-case the label,
 * and fakes a raised 3D look by shifting padding while pressed or selected. It can also shrink its
 * text size to fit its width. Layout attributes are read once in init, which then re-applies the
 * current text and padding. drawableStateChanged keeps the padding in step with the press state,
 * and onSizeChanged calls refitText when the width changes.
 */
package com.drabenex.tools.widgetv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

import java.util.Locale;

/**
 * Custom font button
 *
 */
public class CustomFontButton extends AppCompatButton {

    /**
     * Top and bottom padding as set before any 3D offset is added. updatePadding computes both
     * branches from these values, so repeated calls never pile offsets on top of each other.
     */
    private final int mPaddingTop;
    private final int mPaddingBottom;
    private boolean mIsUppercase;
    private int m3dHeightNormal;
    private int m3dHeightPressed;
    /**
     * Stays false when the button is built from code alone, because that constructor skips init,
     * so no 3D padding is applied there.
     */
    private boolean mIs3D;
    private boolean mAdjustSize;

    public CustomFontButton(Context context) {
        super(context);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        init(context, attrs);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        String customFont = a.getString(R.styleable.TextViewFont_eterFont);

        mIs3D = a.getBoolean(R.styleable.TextViewFont_eterIs3d, true);
        m3dHeightNormal = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dNormal, 0);
        m3dHeightPressed = a.getDimensionPixelSize(R.styleable.TextViewFont_eterHeight3dPressed, 0);
        mIsUppercase = a.getBoolean(R.styleable.TextViewFont_eterIsUpperCase, false);
        mAdjustSize = a.getBoolean(R.styleable.TextViewFont_eterAdjustFontSizeToFitWidth, false);
        if (customFont != null) {
            setCustomFont(context, customFont);
        }
        // The superclass constructor set the text before mIsUppercase was read, so the text is set
        // again here to pass it through the upper-casing override.
        setText(getText());
        a.recycle();

        updatePadding();
    }

    public final void updatePadding() {
        if (mIs3D) {
            // Total vertical padding stays the same in both states, so the label only moves down
            // by normal minus pressed. With base padding 10 and 10, normal 6 and pressed 2,
            // released gives top 10 and bottom 16, while pressed gives top 14 and bottom 12.
            if (isPressed() || isSelected()) {
                setPaddingRelative(getPaddingStart(),
                        mPaddingTop + m3dHeightNormal - m3dHeightPressed,
                        getPaddingEnd(),
                        mPaddingBottom + m3dHeightPressed);
            } else {
                setPaddingRelative(getPaddingStart(),
                        mPaddingTop,
                        getPaddingEnd(),
                        mPaddingBottom + m3dHeightNormal);
            }
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        updatePadding();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mAdjustSize && w != oldw) {
            refitText(w);
        }
    }

    /**
     * Binary search over pixel text sizes from 2 to 320 for the largest size whose measured text
     * is narrower than the width minus left and right padding. The 318 range halves to 0.5 or less
     * after 10 measurements. It returns early on a non-positive width or when the text already
     * fits at the current size, so text is never enlarged.
     */
    public void refitText(int width) {
        if (width <= 0) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.set(getPaint());

        int targetWidth = width - getPaddingLeft() - getPaddingRight();
        float hi = 320;
        float lo = 2;
        final float threshold = 0.5f;

        textPaint.setTypeface(this.getTypeface());
        if (textPaint.measureText(this.getText().toString()) <= targetWidth) {
            return;
        }

        while ((hi - lo) > threshold) {
            float size = (hi + lo) / 2;
            textPaint.setTextSize(size);
            textPaint.setTypeface(this.getTypeface());
            if (textPaint.measureText(this.getText().toString()) >= targetWidth) {
                hi = size; // too big
            } else {
                lo = size; // too small
            }
        }
        // lo is the last size measured as fitting, so it is applied rather than hi.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    public boolean setCustomFont(Context ctx, String asset) {
        setTypeface(Typefaces.get(ctx, asset));
        return true;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(mIsUppercase && text != null ? text.toString().toUpperCase(Locale.getDefault()) : text, type);
    }
}
