/*
 * Reads the TextViewFont styleable from the inflating XML once, in the constructors that get
 * attributes, and passes the font name to Typefaces.get, whose typeface it sets; the view keeps no
 * state of its own.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.drabenex.tools.R;
import com.drabenex.tools.Typefaces;

/**
 * An edit text whose font is the asset named by the eterFont attribute, as CustomFontTextView does.
 */
public class CustomFontEditText extends AppCompatEditText {

    /**
     * Made from code, the view reads no attributes and keeps its default typeface.
     */
    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        String customFont = a.getString(R.styleable.TextViewFont_eterFont);
        if (customFont != null) {
            setTypeface(Typefaces.get(context, customFont));
        }
        a.recycle();
    }
}
