/*
 * Wraps a TextView for a HoleableVisitor, optionally with a Paint. Unlike the other three
 * wrappers, it also registers its view for hole updates.
 */
package com.drabenex.preguntados.ui.widget.holeview.impl;

import android.graphics.Paint;
import android.widget.TextView;

import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

public class HoleableTextView implements HoleableView {

    private TextView mTextView;
    private Paint mPaint;

    public HoleableTextView(TextView textView) {
        mTextView = textView;
    }

    /**
     * The int goes straight to Paint.setColor, so it is used as a color value.
     */
    public HoleableTextView(TextView textView, int textColorRes) {
        mTextView = textView;
        mPaint = new Paint();
        mPaint.setColor(textColorRes);
    }

    @Override
    public void accept(final HoleableVisitor visitor) {
        // A Paint exists only after the two-argument constructor, and its presence selects the
        // visitor overload that takes it.
        if (mPaint == null)
            visitor.visit(mTextView);
        else
            visitor.visit(mTextView, mPaint);
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {
        visitor.registerForHoleUpdate(mTextView);
    }

}
