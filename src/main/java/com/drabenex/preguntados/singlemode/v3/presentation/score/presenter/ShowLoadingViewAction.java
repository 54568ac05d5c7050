package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.score.SingleModeScoreContract;

import l.f0.c.l_2;
import l.f0.d.m_2;
import l.f0.d.n_2;
import l.y;

/**
 * Shows loading on the presenter's view rather than the argument. doIfViewIsActive passes that
 * same view, so the two always match.
 */
final class ShowLoadingViewAction extends n_2 implements l_2<SingleModeScoreContract.View, y> {
    final ShowLoadingOnSubscribe parent;

    ShowLoadingViewAction(ShowLoadingOnSubscribe showLoadingOnSubscribe) {
        super(1);
        this.parent = showLoadingOnSubscribe;
    }

    @Override
    public y invoke(SingleModeScoreContract.View view) {
        showLoading(view);
        return y.a;
    }

    public final void showLoading(SingleModeScoreContract.View view) {
        m_2.b(view, "it");
        this.parent.presenter.view.showLoading();
    }
}
