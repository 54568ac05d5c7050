/*
 * Greys out an image view: a color matrix with saturation 0 removes all color, and TeamLightView
 * applies it to its off light.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class TeamLightViewKt {
    static final void applyGrayscale(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
}
