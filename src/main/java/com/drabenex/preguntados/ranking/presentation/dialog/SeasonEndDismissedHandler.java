package com.drabenex.preguntados.ranking.presentation.dialog;

import android.content.Context;

import com.drabenex.preguntados.ranking.RankingModule;

import f.e0.c.b_2;
import f.e0.d.m;
import f.e0.d.n;
import f.x;

/**
 * A single stateless instance is used for every season-end dialog. On dismiss it reports the
 * received Context to RankingModule.
 */
final class SeasonEndDismissedHandler extends n implements b_2 {
    public static final SeasonEndDismissedHandler INSTANCE = new SeasonEndDismissedHandler();

    public final void handleDismiss(Context context) {
        m.b(context, "it");
        RankingModule.INSTANCE.endSeasonDialogDismissed$ranking_proRelease(context);
    }

    @Override
    public Object invoke(Object obj) {
        handleDismiss((Context) obj);
        return x.a;
    }

    SeasonEndDismissedHandler() {
        super(1);
    }
}
