/*
 * Wraps the right-answer power-up image and grays it out while disabled. The overridden setEnabled
 * first applies the normal enabled state, then either removes the image's color filter or sets a
 * zero-saturation color matrix. The constructor sets no filter, so the image shows in full color
 * until setEnabled(false) is called.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;

public final class PowerUpRightAnswerButton extends ConstraintLayout {
    private final Lazy rightAnswerInageViewDelegate = UIBindingsKt.bind(PowerUpRightAnswerButton.this, R.id.right_answer_power_up_image);

    public PowerUpRightAnswerButton(Context context) {
        this(context, null);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_view_power_up_right_answer_button, this, true);
    }

    private void applyGrayscale(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 removes all color and leaves only luminance, while 1 would leave the
        // image unchanged.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(filter);
    }

    private void clearGrayscale(ImageView imageView) {
        // This removes any color filter on the view, not just one set by applyGrayscale.
        imageView.clearColorFilter();
    }

    private ImageView getRightAnswerInageView() {
        return (ImageView) rightAnswerInageViewDelegate.getValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass call runs first, so normal enabled handling such as click and state
        // updates still happens before the image is restyled.
        super.setEnabled(enabled);
        if(enabled) {
            clearGrayscale(getRightAnswerInageView());
        } else {
            applyGrayscale(getRightAnswerInageView());
        }
    }
}
