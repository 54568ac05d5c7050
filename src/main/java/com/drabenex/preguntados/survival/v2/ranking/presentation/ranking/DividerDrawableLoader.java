/*
 * Supplies the divider drawable used under ranking rows when it is first needed: invoke resolves
 * the drawable resource through the captured context and throws a NullPointerException instead of
 * ever returning null.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.survival.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DividerDrawableLoader extends Lambda<Drawable> implements Function0<Drawable> {

    final Context context;

    @Override
    public final Drawable invoke() {
        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.survival_ranking_player_divider);
        if (drawable == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return drawable;
        }
    }

    DividerDrawableLoader(Context context) {
        // Arity 0: the function takes no arguments.
        super(0);
        this.context = context;
    }
}
