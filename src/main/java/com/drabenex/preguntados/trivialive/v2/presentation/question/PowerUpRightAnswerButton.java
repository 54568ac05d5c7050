/*
 * Power-up button that inflates a layout holding one image and shows that image in grayscale while
 * the view is disabled. The setEnabled override ties the look to the enabled flag. Disabling
 * applies a zero-saturation color filter, and enabling removes the image's color filter.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import kotlin.Lazy;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

public final class PowerUpRightAnswerButton extends ConstraintLayout {

    // Child view is looked up lazily on first access
    private final Lazy rightAnswerImageViewDelegate = UIBindingsKt.bind(this, R.id.right_answer_power_up_image);

    public PowerUpRightAnswerButton(Context context) {
        this(context, null);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerUpRightAnswerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Nothing is greyed at construction, because the image's filter only changes when
        // setEnabled is called.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v2_view_power_up_right_answer_button, this, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The base call runs first, so the enabled state is updated before the image is restyled.
        super.setEnabled(enabled);
        if(enabled) {
            clearGrayscale(getRightAnswerInageView());
        } else {
            applyGrayscale(getRightAnswerInageView());
        }
    }

    private ImageView getRightAnswerInageView() {
        return (ImageView) rightAnswerImageViewDelegate.getValue();
    }

    // Zero saturation renders the image in grayscale
    private void applyGrayscale(ImageView image){
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(matrix);
        image.setColorFilter(grayscaleFilter);
    }

    private void clearGrayscale(ImageView image){
        // This clears whatever color filter the image has, not only one set by applyGrayscale.
        image.clearColorFilter();
    }

}
