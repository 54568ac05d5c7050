/*
 * A custom ConstraintLayout that inflates the right-answer power-up layout into itself and keeps
 * its own enabled flag. setEnabled stores the flag and turns a grayscale filter on the power-up
 * image on or off. performClick reads the flag: when enabled it handles the click normally, and
 * otherwise it runs the onClickDisabled callback, a no-op by default, and returns false.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PowerUpRightAnswerButton extends ConstraintLayout {

    /**
     * A lazy binding to the image with this id, resolved on first use after the constructor has
     * inflated the layout that contains it.
     */
    private final Lazy rightAnswerInageView$delegate = UIBindingsKt.bind(this, R.id.right_answer_power_up_image);
    /**
     * Starts true, so clicks behave normally until setEnabled(false) is called.
     */
    private boolean isRightAnswersEnabled = true;

    private Function0<Unit> onClickDisabled = PowerUpRightAnswerButton$DisabledClickAction.INSTANCE;

    public PowerUpRightAnswerButton(Context context) {
        // Mask 6 sets bits 2 and 4, so both attributeSet and defStyleAttr fall back to null and 0.
        this(context, null, 0, 6, null);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attributeSet is kept and defStyleAttr falls back to
        // 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Bits set in the mask replace the matching arguments with their defaults.
    public PowerUpRightAnswerButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // attachToRoot is true, so the inflated views become direct children of this layout.
        LayoutInflater.from(context).inflate(R.layout.power_up_right_answer_button_v2, this, true);
    }

    private final ImageView getRightAnswerInageView() {
        return (ImageView) this.rightAnswerInageView$delegate.getValue();
    }

    private final void setGrayscale(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 strips all colour and leaves only luminance.
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    private final void clearGrayscale(ImageView imageView) {
        imageView.clearColorFilter();
    }

    public final Function0<Unit> getOnClickDisabled() {
        return this.onClickDisabled;
    }

    public boolean performClick() {
        if (this.isRightAnswersEnabled) {
            return super.performClick();
        }
        this.onClickDisabled.invoke();
        // Returns false to report the click as not handled, and no regular click listener runs.
        return false;
    }

    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so the view stays clickable. Taps while disabled still
        // reach performClick and fire the callback.
        this.isRightAnswersEnabled = enabled;
        if (enabled) {
            clearGrayscale(getRightAnswerInageView());
        } else {
            setGrayscale(getRightAnswerInageView());
        }
    }

    public final void setOnClickDisabled(Function0<Unit> onClickDisabled) {
        this.onClickDisabled = onClickDisabled;
    }
}
