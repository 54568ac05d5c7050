/*
 * A ConstraintLayout button that fakes depth by moving height3D pixels of padding between its
 * bottom and top edges. When idle the extra padding sits at the bottom; while pressed or selected
 * it moves to the top, so the content sinks. The original top and bottom padding are read lazily
 * on first use and then stay fixed. Later updates add height3D to those stored values instead of
 * the current padding, so repeated state changes never pile up. drawableStateChanged reapplies the
 * padding on each state change, and enable and disable switch clickability and background.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class Button3D extends ConstraintLayout {
    /**
     * Kotlin property references for the two lazy paddings: index 0 is top and index 1 is bottom,
     * matching the getters below.
     */
    static final KProperty[] $$delegatedProperties;
    private final Lazy originalPaddingBottom$delegate;
    private final Lazy originalPaddingTop$delegate;
    /**
     * Extra depth in pixels. setHeight3D does not reapply padding, so a new value shows only at
     * the next state change.
     */
    private int height3D;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl originalPaddingTopReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Button3D.class), "originalPaddingTop", "getOriginalPaddingTop()I");
        Reflection.property1(originalPaddingTopReference);
        properties[0] = originalPaddingTopReference;
        PropertyReference1Impl originalPaddingBottomReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Button3D.class), "originalPaddingBottom", "getOriginalPaddingBottom()I");
        Reflection.property1(originalPaddingBottomReference);
        properties[1] = originalPaddingBottomReference;
        $$delegatedProperties = properties;
    }

    /**
     * Run at most once by its Lazy. The bottom padding it reads becomes the fixed baseline.
     */
    private static final class OriginalPaddingBottomGetter extends Lambda<Integer> implements Function0<Integer> {
        private final Button3D button;

        OriginalPaddingBottomGetter(Button3D button) {
            super(0);
            this.button = button;
        }

        public final int getPadding() {
            return this.button.getPaddingBottom();
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(getPadding());
        }
    }

    private static final class OriginalPaddingTopGetter extends Lambda<Integer> implements Function0<Integer> {
        private final Button3D button;

        OriginalPaddingTopGetter(Button3D button) {
            super(0);
            this.button = button;
        }

        public final int getPadding() {
            return this.button.getPaddingTop();
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(getPadding());
        }
    }

    /**
     * Blocks clicks and shows the gray selector. Padding is left unchanged.
     */
    public final void disable() {
        setClickable(false);
        setBackgroundResource(R.drawable.selector_button_gray);
    }

    /**
     * Lets clicks through again and swaps back to the aqua background.
     */
    public final void enable() {
        setClickable(true);
        setBackgroundResource(R.drawable.selector_button_aqua);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every press, release or selection change, so the padding always follows the
        // current state.
        updatePadding();
    }

    public final int getHeight3D() {
        return this.height3D;
    }

    public final void setHeight3D(int height3D) {
        this.height3D = height3D;
    }

    /**
     * Example with original top 10, bottom 10 and height3D 6: idle gives top 10 and bottom 16,
     * pressed gives top 16 and bottom 10. Total padding stays 26, so the size holds while the
     * content moves down 6.
     */
    private final void updatePadding() {
        if (isPressed() || isSelected()) {
            setPadding(getPaddingLeft(), getOriginalPaddingTop() + this.height3D, getPaddingRight(), getOriginalPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getOriginalPaddingTop(), getPaddingRight(), getOriginalPaddingBottom() + this.height3D);
        }
    }

    /**
     * The first call stores the top padding seen at that moment, and later calls return that same
     * value.
     */
    private final int getOriginalPaddingTop() {
        Lazy lazy = this.originalPaddingTop$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getOriginalPaddingBottom() {
        Lazy lazy = this.originalPaddingBottom$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).intValue();
    }

    public Button3D(Context context) {
        // Mask 6 sets both bits, so the attribute set becomes null and the style attribute 0.
        this(context, null, 0, 6, null);
    }

    public Button3D(Context context, AttributeSet attributeSet) {
        // Mask 4 resets only the style attribute to 0 and keeps the attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public Button3D(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The delegates must exist before updatePadding below reads them.
        this.originalPaddingTop$delegate = LazyKt.lazy(new OriginalPaddingTopGetter(this));
        this.originalPaddingBottom$delegate = LazyKt.lazy(new OriginalPaddingBottomGetter(this));
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.Button3D);
            // With no attribute set or no attribute, height3D stays 0 and the padding is left
            // unchanged.
            this.height3D = attributes.getDimensionPixelSize(R.styleable.Button3D_trivia_crack_3d_height, 0);
            attributes.recycle();
        }
        updatePadding();
    }

    // Bit 2 of defaultsMask drops the attribute set, bit 4 the default style attribute.
    public Button3D(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
