/*
 * Success handler for fetchTournamentSummary. It receives each fetched summary, rejects null with
 * the standard parameter check, and forwards the summary to the wrapped function, returning Unit
 * as a one-argument Kotlin function.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SummarySuccessCallback extends Lambda implements Function1 {
    final Function1 onSuccess;

    SummarySuccessCallback(Function1 function1) {
        super(1);
        this.onSuccess = function1;
    }

    public final void onSummary(TournamentSummary summary) {
        Intrinsics.checkParameterIsNotNull(summary, "it");
        this.onSuccess.invoke(summary);
    }

    @Override
    public Object invoke(Object summary) {
        onSummary((TournamentSummary) summary);
        return Unit.INSTANCE;
    }
}
