/*
 * Supplies the divider inset on demand: invoke reads a dimension resource through the captured
 * context as whole pixels and boxes the int into an Object for the lazy holder.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking;

import android.content.Context;

import com.drabenex.preguntados.survival.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaddingLoader extends Lambda implements Function0 {

    final Context context;

    public final int getPaddingPixels() {
        return this.context.getResources().getDimensionPixelSize(R.dimen.distance_16dp);
    }


    @Override
    public Object invoke() {
        return this.getPaddingPixels();
    }

    PaddingLoader(Context context) {
        super(0);
        this.context = context;
    }
}
