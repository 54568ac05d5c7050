/*
 * Power-up button whose image turns grayscale when the button is disabled and gets its colours
 * back when enabled. Only the setEnabled override applies or removes the filter. Construction only
 * inflates the layout, so the image stays unfiltered until setEnabled is called.
 */
package com.drabenex.preguntados.trivialive.presentation.question;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PowerUpRightAnswerButton extends ConstraintLayout {
    /**
     * Lazy binding to right_answer_power_up_image, read through getRightAnswerInageView.
     */
    private final Lazy rightAnswerImageViewLazy =
            UIBindingsKt.bind(this, R.id.right_answer_power_up_image);
    static final KProperty[] propertyReferences = new KProperty[]{
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(PowerUpRightAnswerButton.class),
                            "rightAnswerInageView",
                            "getRightAnswerInageView()Landroid/widget/ImageView;"
                    )
            )
    };

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is set on the layout first, then the image is updated to match it.
        super.setEnabled(enabled);
        if (enabled) {
            this.clearGrayscale(getRightAnswerInageView());
        } else {
            this.applyGrayscale(getRightAnswerInageView());
        }
    }

    private final void applyGrayscale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every colour to its gray level; 1 would leave the image unchanged.
        matrix.setSaturation(0.0F);
        imageView.setColorFilter((ColorFilter) (new ColorMatrixColorFilter(matrix)));
    }

    private final void clearGrayscale(ImageView imageView) {
        // Removes any colour filter on the image, not only the grayscale one.
        imageView.clearColorFilter();
    }

    // Applies default values for the arguments flagged in defaultsMask.
    public PowerUpRightAnswerButton(Context context, AttributeSet attrs, int defStyle, int defaultsMask,
            DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attached to this layout so the bound image is a child; setEnabled is not called here.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_view_power_up_right_answer_button, this, true);
    }

    public PowerUpRightAnswerButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    private final ImageView getRightAnswerInageView() {
        Lazy lazy = this.rightAnswerImageViewLazy;
        KProperty property = propertyReferences[0];
        return (ImageView) lazy.getValue();
    }
}
