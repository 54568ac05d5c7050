/*
 * View callback, run through doIfViewIsActive, that plays the collect-prize sound. The presenter
 * queues it only when the player scored.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class PlayCollectPrizeSoundAction extends Lambda implements Function1 {
    final SingleModeScorePresenter presenter;

    public Object invoke(Object view) {
        playCollectPrizeSound((SingleModeScoreContract$View) view);
        return Unit.INSTANCE;
    }

    public final void playCollectPrizeSound(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The argument is only null-checked; the sound plays through the presenter's view, which
        // is the same object doIfViewIsActive passes in.
        this.presenter.view.playCollectPrizeSound();
    }

    PlayCollectPrizeSoundAction(SingleModeScorePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
