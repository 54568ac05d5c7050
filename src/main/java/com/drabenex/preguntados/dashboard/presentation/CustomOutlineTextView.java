/*
 * Draws text with a coloured outline by rendering it twice in each onDraw. The first pass is a
 * stroke in the outline colour with the configured shadow, and the second is a normal fill in the
 * view's own text colour. The isDrawing flag is shared by onDraw and invalidate. It stops the
 * colour changes made during drawing from scheduling another redraw.
 */
package com.drabenex.preguntados.dashboard.presentation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class CustomOutlineTextView extends CustomFontTextView {

    private boolean isDrawing;
    private int outlineSize = 0x01;
    private int outlineColor = 0xFF000000;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public CustomOutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomOutlineTextView);
        // Only this constructor reads the styleable attributes, and here an absent outline size
        // falls back to 3 px. The other constructors keep the field defaults: 1 px, opaque black
        // and no shadow.
        outlineSize = typedArray.getDimensionPixelSize(5, 0x03);
        outlineColor = typedArray.getColor(0, 0xFF000000);
        shadowDx = typedArray.getFloat(2, 0);
        shadowDy = typedArray.getFloat(3, 0);
        shadowRadius = typedArray.getFloat(4, 0);
        shadowColor = typedArray.getColor(1, 0x0);
        initLayerType();
        typedArray.recycle();
    }

    public CustomOutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayerType();
    }

    public CustomOutlineTextView(Context context) {
        super(context);
        initLayerType();
    }

    /**
     * On API 23 and below the view is drawn in a software layer. Every constructor calls this.
     */
    private void initLayerType() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * setTextColor inside onDraw requests an invalidate. Ignoring it while drawing keeps each
     * frame from queuing another frame in an endless loop.
     */
    @Override
    public void invalidate() {
        if (isDrawing) {
            return;
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view's own text colour is saved before the outline pass replaces it, so the fill
        // pass can restore it.
        isDrawing = true;
        int previousTextColor = getTextColors().getDefaultColor();
        setTextColor(this.outlineColor);
        getPaint().setStrokeWidth(this.outlineSize);
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // The outline pass. The stroke, shadow and outline colour must all be set before this
        // call.
        super.onDraw(canvas);
        setTextColor(previousTextColor);
        getPaint().setStrokeWidth(0.0f);
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().clearShadowLayer();
        // The fill pass draws over the stroke without a shadow, so only the outline carries the
        // shadow.
        super.onDraw(canvas);
        isDrawing = false;
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
        // The values are only stored here and are applied to the paint during the outline pass of
        // the next onDraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        requestLayout();
        invalidate();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        requestLayout();
        invalidate();
    }
}
