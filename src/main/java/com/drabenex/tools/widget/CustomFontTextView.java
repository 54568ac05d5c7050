/*
 * Reads the font name and the upper-case flag from the TextViewFont styleable when inflated and
 * sets the typeface through Typefaces.get. Every setText call passes through the two-argument
 * override, which upper-cases the text in the default locale while the flag is set.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

import java.util.Locale;

/**
 * TextView whose font comes from the fonts/ assets (eterFont attribute or setCustomFont) and
 * whose text can be shown upper-cased (eterIsUpperCase).
 */
public class CustomFontTextView extends AppCompatTextView {

    /**
     * Set only from the eterIsUpperCase attribute in init, so views made from code never
     * upper-case their text.
     */
    private boolean mIsUppercase;

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        String customFont = a.getString(R.styleable.TextViewFont_eterFont);
        mIsUppercase = a.getBoolean(R.styleable.TextViewFont_eterIsUpperCase, false);
        if (customFont != null) {
            setCustomFont(context, customFont);
        }
        // The text from XML was set before mIsUppercase was read.
        setText(getText());
        a.recycle();
    }

    /**
     * Returns true in every case.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        setTypeface(Typefaces.get(ctx, asset));
        return true;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Upper-casing goes through toString, so the spans of a styled text are dropped, and null
        // passes through unchanged; for example "Play now" is shown as "PLAY NOW".
        super.setText(mIsUppercase && text != null ? text.toString().toUpperCase(Locale.getDefault()) : text, type);
    }
}
