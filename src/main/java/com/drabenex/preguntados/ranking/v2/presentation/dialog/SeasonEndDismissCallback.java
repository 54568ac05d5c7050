/*
 * Provides a single shared function of one argument, passed to SeasonEndDialog.show. When called,
 * it casts its argument to a Context and forwards it to RankingModuleV2.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog;

import android.content.Context;

import com.drabenex.preguntados.ranking.v2.RankingModuleV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tells the ranking module that the season end dialog was dismissed.
 */
final class SeasonEndDismissCallback extends Lambda implements Function1 {
    public static final SeasonEndDismissCallback INSTANCE = new SeasonEndDismissCallback();

    SeasonEndDismissCallback() {
        super(1);
    }

    public final void notifySeasonEndDismissed(Context it) {
        RankingModuleV2.INSTANCE.endSeasonDialogDismissed$ranking_proRelease(it);
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a Context fails the cast here; the return value is always Unit.
        this.notifySeasonEndDismissed((Context) p1);
        return Unit.INSTANCE;
    }

}
