/*
 * Text view that draws its text along a 45 degree diagonal over a stroked band in a styled colour,
 * from the lower left toward the top right. Measurement swaps width and height, and onDraw draws
 * only the band and white text without the normal text drawing.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.drabenex.preguntados.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class RotatedCustomFontTextView extends CustomFontTextView {

    private int mBackgroundColor;
    private float mBackgroundLineWidth;

    public RotatedCustomFontTextView(Context context) {
        super(context);
        // Keeps only the horizontal gravity bits and adds CENTER.
        setGravity(getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.CENTER);
    }

    public RotatedCustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.CENTER);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RotatedCustomFontTextView, 0, 0);
        // Without this attribute, or with the single-argument constructor, the colour stays 0,
        // which is fully transparent, so the band is not seen.
        mBackgroundColor = a.getInteger(R.styleable.RotatedCustomFontTextView_eterBackgroundColor, 0);
        mBackgroundLineWidth = a.getDimension(R.styleable.RotatedCustomFontTextView_eterBackgroundLineWidth,
            getResources().getDimension(R.dimen.rotated_textview_paint_width));
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        float degrees = 45;
        // Shift applied to both paths, the band width projected at 45 degrees: a 20 px line gives
        // about 14.14 px.
        final float textPositionCorrection = (float) (mBackgroundLineWidth * Math.cos(Math.toRadians(degrees)));
        int textColor = getResources().getColor(R.color.white);
        TextPaint textPaint = getPaint();
        textPaint.setColor(textColor);
        Path textPath = new Path();
        Rect textBounds = new Rect();
        textPaint.getTextBounds(getText().toString(), 0, getText().length(), textBounds);
        // textWidth holds the bounds height and textHeight the bounds width, and the sums below
        // use them that way.
        final float textWidth = textBounds.height();
        final float textHeight = textBounds.width();
        // With sin and cos of 45 both about 0.7071, each displacement is (textHeight + textWidth)
        // * 0.7071; for bounds 100 wide and 20 high that is about 84.85 px on each axis.
        final float textDisplacement = (float) ((textHeight * Math.sin(Math.toRadians(degrees))) + (textWidth
            * Math.sin(Math.toRadians(degrees))));
        final float textXDisplacement = (float) ((textHeight * Math.cos(Math.toRadians(degrees))) + (textWidth * Math
            .cos(Math.toRadians(degrees))));
        // For the same bounds this is width/2 minus (42.43 - 14.14), so the text path starts about
        // 28.28 px left of centre.
        final float offset = (float) ((canvas.getWidth() / 2f)
            - ((textXDisplacement / 2f) - (textWidth * Math.cos(Math.toRadians(degrees)))));
        textPath.moveTo(offset - (textPositionCorrection / 2), (canvas.getHeight() / 2f)
            + (textDisplacement / 2f) - (textPositionCorrection / 2));
        textPath.lineTo((float) (canvas.getWidth() + (textWidth / 2f) / Math.sin(Math.toRadians(degrees))),
            -textPositionCorrection);
        Paint rectPaint = new Paint();
        rectPaint.setStrokeWidth(mBackgroundLineWidth);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(mBackgroundColor);
        Path rectPath = new Path();
        rectPath.moveTo(-textPositionCorrection, canvas.getHeight());
        rectPath.lineTo(canvas.getWidth(), -textPositionCorrection);
        canvas.drawPath(rectPath, rectPaint);
        canvas.drawTextOnPath(getText().toString(), textPath, 0, 0, textPaint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures with the specs swapped and the results are swapped back, so the
        // width comes from the height constraint.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
