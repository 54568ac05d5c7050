/*
 * Converts the 16dp distance dimension into whole pixels for the current screen density. invoke
 * boxes the value so it can seed a lazy delegate that reads it once.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews;

import android.content.Context;

import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaddingProvider extends Lambda<Integer> implements Function0<Integer> {
    final Context context;

    PaddingProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int getPaddingPixels() {
        return this.context.getResources().getDimensionPixelSize(R.dimen.distance_16dp);
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(getPaddingPixels());
    }
}
