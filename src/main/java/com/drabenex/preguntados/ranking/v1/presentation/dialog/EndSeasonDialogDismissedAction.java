/*
 * A stateless one-argument function, shared through its single INSTANCE, that passes the Context
 * it receives on to the ranking module's end-of-season dismissal handler and returns Unit.
 */
package com.drabenex.preguntados.ranking.v1.presentation.dialog;

import android.content.Context;

import com.drabenex.preguntados.ranking.v1.RankingModuleV1;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class EndSeasonDialogDismissedAction extends Lambda<Unit> implements Function1<Context, Unit> {
    public static final EndSeasonDialogDismissedAction INSTANCE = new EndSeasonDialogDismissedAction();

    public final void onDismissed(Context context) {
        RankingModuleV1.INSTANCE.endSeasonDialogDismissed$ranking_proRelease(context);
    }

    @Override
    public Unit invoke(Context context) {
        onDismissed(context);
        return Unit.INSTANCE;
    }

    EndSeasonDialogDismissedAction() {
        // The 1 given to Lambda is the function's arity, matching its single Context argument.
        super(1);
    }
}
