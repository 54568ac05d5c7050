/*
 * View callback run when the view is created. It shows the finished game's score, then the
 * mission, then the high-score bonus if the game set a new high score.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowScoreAction extends Lambda implements Function1 {
    final SingleModeScorePresenter presenter;

    public Object invoke(Object view) {
        showScore((SingleModeScoreContract$View) view);
        return Unit.INSTANCE;
    }

    public final void showScore(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // All three steps use the presenter's view and game; the argument is only null-checked.
        this.presenter.view.showScore(this.presenter.game);
        this.presenter.view.showMission();
        this.presenter.showHighScoreBonus();
    }

    ShowScoreAction(SingleModeScorePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
