/*
 * Resolves a color resource to its int value using the context of the given view.
 */
package com.drabenex.preguntados.ui.extensions;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public final class ColorKt {
    public static final int getColor(View view, @ColorRes int resId) {
        return ContextCompat.getColor(view.getContext(), resId);
    }
}
