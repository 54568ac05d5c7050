/*
 * Power-up button view that inflates its own layout into itself and holds the right-answer image.
 * Disabling the button grays that image out with a zero-saturation color filter, and enabling it
 * removes the filter. The image view is found lazily through a binding delegate on first use,
 * which comes after the constructor has inflated the layout. All the shorter constructors end in
 * the three-argument one.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.question;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.Lazy;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;

import java.util.HashMap;

public final class PowerUpRightAnswerButton extends ConstraintLayout {
    /**
     * The lookup happens on the first getValue, not while fields are being initialised, so the
     * inflated child already exists by then.
     */
    private final Lazy rightAnswerImageViewDelegate = UIBindingsKt.bind(this, R.id.right_answer_power_up_image);
    /**
     * Per-id view cache for _$_findCachedViewById. It is created on first use.
     */
    private HashMap _$_findViewCache;
    static final KProperty[] $$delegatedProperties;

    // Property metadata for the delegated view binding
    static {
        // Reflection metadata for the one delegated property, kept in $$delegatedProperties.
        PropertyReference1Impl rightAnswerInageViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpRightAnswerButton.class), "rightAnswerInageView", "getRightAnswerInageView()Landroid/widget/ImageView;");
        Reflection.property1(rightAnswerInageViewProperty);
        $$delegatedProperties = new KProperty[]{rightAnswerInageViewProperty};
    }

    private final ImageView getRightAnswerInageView() {
        return (ImageView)this.rightAnswerImageViewDelegate.getValue();
    }


    private void applyGrayscale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all color, which leaves the image in gray tones.
        matrix.setSaturation(0.0F);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(colorFilter);
    }

    private void clearGrayscale(ImageView imageView) {
        imageView.clearColorFilter();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is stored first, then the image is filtered to match it.
        super.setEnabled(enabled);
        if (enabled) {
            this.clearGrayscale(this.getRightAnswerInageView());
        } else {
            this.applyGrayscale(this.getRightAnswerInageView());
        }

    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.power_up_right_answer_button, this, true);
    }

    // Applies the default arguments selected by the mask
    public PowerUpRightAnswerButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attrs with null, and bit 4 replaces defStyleAttr with 0. For
        // example, mask 6 applies both defaults, and mask 4 keeps attrs.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PowerUpRightAnswerButton(Context context) {
        // Mask 6: both attrs and defStyleAttr take their defaults.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs) {
        // Mask 4: the given attrs are kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A cached null is treated as a miss, so an id that was not found is searched for again on
        // the next call.
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
