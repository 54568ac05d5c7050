package com.drabenex.preguntados.ranking.presentation.dialog;

import android.content.Context;

import com.drabenex.preguntados.ranking.v1.RankingModuleV1;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * A single stateless instance is used for every season-end dialog. On dismiss it reports the
 * received Context to RankingModuleV1.
 */
final class SeasonEndDismissedHandler extends Lambda implements Function1 {
    public static final SeasonEndDismissedHandler INSTANCE = new SeasonEndDismissedHandler();

    public final void handleDismiss(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "it");
        RankingModuleV1.INSTANCE.endSeasonDialogDismissed$ranking_proRelease(context);
    }

    @Override
    public Object invoke(Object obj) {
        handleDismiss((Context) obj);
        return Unit.INSTANCE;
    }

    SeasonEndDismissedHandler() {
        super(1);
    }
}
