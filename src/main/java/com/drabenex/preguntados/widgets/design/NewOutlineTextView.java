/*
 * Draws text with a coloured outline and an optional shadow whose colour follows the view's state.
 * The constructor reads the outline size and colour, and the shadow offsets, radius and colours,
 * from XML attributes. It then picks a rendering path from HardwareAccelerationCheck, cached in a
 * lazy field. On API 23 and lower the view uses a software layer and onDraw puts the shadow on the
 * paint. Above that, the shadow is set through setShadowLayer at construction and again whenever
 * the drawable state changes. onDraw changes the shared text paint, draws twice, and restores the
 * paint from paintBackUp, while isDrawing stops invalidate from scheduling redraws during that
 * swap.
 */
package com.drabenex.preguntados.widgets.design;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewOutlineTextView extends AppCompatTextView {

    /**
     * Copy of the text paint taken at the start of each onDraw and copied back at the end, so the
     * outline settings do not carry over into measuring or into the next frame.
     */
    private final Paint paintBackUp;

    private final Lazy hardwareAccelerationDisabled$delegate;
    /**
     * True only from the start to the end of onDraw; invalidate reads it.
     */
    private boolean isDrawing;

    private int outlineSize;
    private ColorStateList outlineColor;
    private ColorStateList shadowColors;

    private float radiusShadow;
    private float dxShadow;
    private float dyShadow;
    /**
     * Colour used when shadowColors has no entry for the current state; it is 0 (transparent)
     * unless the attribute is set.
     */
    private int defaultShadowColor;

    public NewOutlineTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NewOutlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public NewOutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.outlineColor = ColorStateList.valueOf(Color.BLACK);
        this.outlineSize = 3;
        this.shadowColors = ColorStateList.valueOf(Color.BLACK);
        this.paintBackUp = new Paint();
        this.hardwareAccelerationDisabled$delegate = LazyKt.lazy(HardwareAccelerationCheck.INSTANCE);
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.NewOutlineTextView);
            // Defaults to 3 px when the attribute is absent; a stroke straddles the glyph edge, so
            // about half of it lies outside the letters.
            this.outlineSize = values.getDimensionPixelSize(R.styleable.NewOutlineTextView_new_outline_size, 3);
            ColorStateList color = values.getColorStateList(R.styleable.NewOutlineTextView_new_outline_color);
            if (color == null) {
                color = ColorStateList.valueOf(Color.BLACK);
            }

            this.outlineColor = color;
            ColorStateList colorStateful = values.getColorStateList(R.styleable.NewOutlineTextView_new_outline_shadow_color_stateful);
            // An empty list matches no state, so getColorForState always falls back to
            // defaultShadowColor.
            if (colorStateful == null) colorStateful = new ColorStateList(new int[][]{}, new int[]{});

            this.shadowColors = colorStateful;
            this.dxShadow = values.getFloat(R.styleable.NewOutlineTextView_new_outline_shadow_dx, 0f);
            this.dyShadow = values.getFloat(R.styleable.NewOutlineTextView_new_outline_shadow_dy, 0f);
            this.radiusShadow = values.getFloat(R.styleable.NewOutlineTextView_new_outline_shadow_radius, 0f);
            this.defaultShadowColor = values.getColor(R.styleable.NewOutlineTextView_new_outline_shadow_color_default, 0);
            values.recycle();
        }
        // Both calls depend on the attribute values read above, so they run after that block.
        this.updateLayerType();
        this.updateShadowLayer();
    }

    public NewOutlineTextView(Context context, AttributeSet attributeSet, int n2, int n3, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits of n3 mark which arguments take defaults: bit 2 replaces attrs with null and bit 4
        // replaces defStyleAttr with 0. The one-argument constructor passes 6, so both defaults
        // apply.
        this(context, (n3 & 2) != 0 ? null : attributeSet, (n3 & 4) != 0 ? 0 : n2);
    }

    private final void updateLayerType() {
        if (this.getHardwareAccelerationDisabled()) {
            // On this path onDraw applies the shadow through the
            // paint instead.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint) null);
        }
    }

    private final void updateShadowLayer() {
        if (!this.getHardwareAccelerationDisabled()) {
            // The colour matches the current drawable state, for example a pressed entry in
            // shadowColors, and otherwise falls back to defaultShadowColor.
            this.setShadowLayer(this.radiusShadow, this.dxShadow, this.dyShadow, shadowColors.getColorForState(getDrawableState(), defaultShadowColor));
        }
    }

    private final boolean getHardwareAccelerationDisabled() {
        return (boolean) this.hardwareAccelerationDisabled$delegate.getValue();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Picks the shadow colour again for the new state on the hardware path; the software path
        // reads the state on every onDraw.
        this.updateShadowLayer();
    }

    // Paint changes made while drawing must not trigger another redraw.
    @Override
    public void invalidate() {
        if (this.isDrawing) return;
        super.invalidate();
    }

    // Draws the text twice: first as a stroked outline, then filled with the real text color on top.
    @Override
    protected void onDraw(Canvas canvas) {
        this.isDrawing = true;
        // Taken before any change below so that the final set call can undo all of them.
        this.paintBackUp.set(this.getPaint());
        ColorStateList previousColor = getTextColors();
        // setTextColor would normally invalidate; isDrawing turns that call into a no-op here.
        this.setTextColor(this.outlineColor);
        this.getPaint().setStrokeWidth((float) this.outlineSize);
        this.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        this.getPaint().setStrokeJoin(Paint.Join.ROUND);
        if (this.getHardwareAccelerationDisabled())
            this.getPaint().setShadowLayer(this.radiusShadow, this.dxShadow, this.dyShadow, shadowColors.getColorForState(getDrawableState(), defaultShadowColor));
        super.onDraw(canvas);

        // Removing the shadow keeps the filled pass on top from casting a second one; restoring
        // the backup brings back any shadow that was set before drawing.
        this.getPaint().clearShadowLayer();
        this.setTextColor(previousColor);
        // The second pass fills the glyphs in the saved colours and covers the inner half of the
        // stroke, so only the outer rim of the outline shows.
        this.getPaint().setStrokeWidth(0.0f);
        this.getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
        this.getPaint().set(this.paintBackUp);
        this.isDrawing = false;
    }
}
