package com.drabenex.preguntados.ranking.v1.presentation.dialog;

import android.content.Context;

import com.drabenex.preguntados.ranking.v1.RankingModuleV1;

import f.e0.c.b_2;
import f.e0.d.n;
import f.w;

/**
 * Stateless dismiss handler for the season end dialog. The single INSTANCE is shared and passes
 * the dialog's context on to RankingModuleV1.
 */
final class EndSeasonDialogDismissedAction extends n implements b_2<Context, w> {
    public static final EndSeasonDialogDismissedAction INSTANCE = new EndSeasonDialogDismissedAction();

    public final void onDismissed(Context context) {
        RankingModuleV1.INSTANCE.endSeasonDialogDismissed$ranking_proRelease(context);
    }

    @Override
    public w invoke(Context context) {
        onDismissed(context);
        return w.a;
    }

    EndSeasonDialogDismissedAction() {
        super(1);
    }
}
