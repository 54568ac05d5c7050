/*
 * Supplies the ranking player divider drawable whenever invoke runs, resolving it from the
 * captured context. RankingDividerDecoration wraps it in a lazy delegate, so the lookup happens
 * only once.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DividerDrawableProvider extends Lambda<Drawable> implements Function0<Drawable> {
    final Context context;

    DividerDrawableProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Drawable invoke() {
        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.new_ranking_player_divider);
        // A null lookup fails here instead of inside onDrawOver.
        if (drawable == null) {
            throw new NullPointerException();
        }
        return drawable;
    }
}
