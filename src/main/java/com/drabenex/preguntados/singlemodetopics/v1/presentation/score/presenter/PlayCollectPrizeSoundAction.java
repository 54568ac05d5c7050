package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

/**
 * Played on try-again only when the player scored. Closing the screen credits the reward without
 * this sound.
 */
final class PlayCollectPrizeSoundAction extends n implements b_2 {
    final SingleModeScorePresenter presenter;

    public Object a(Object obj) {
        a((SingleModeScoreContract$View) obj);
        return u.a;
    }

    public final void a(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.presenter.view.playCollectPrizeSound();
    }

    PlayCollectPrizeSoundAction(SingleModeScorePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
