package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

final class ShowScoreAction extends n implements b_2 {
    final SingleModeScorePresenter presenter;

    public Object a(Object obj) {
        a((SingleModeScoreContract$View) obj);
        return u.a;
    }

    /**
     * On view creation the score comes first, then the mission, then the high-score bonus, which
     * shows only for a new high score.
     */
    public final void a(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.presenter.view.showScore(this.presenter.game);
        this.presenter.view.showMission();
        this.presenter.showHighScoreBonus();
    }

    ShowScoreAction(SingleModeScorePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
