/*
 * Assembles a CrownAnimationPresenter for a given view. Its tournament-membership check is built
 * from the globally provided Context, not from the view.
 */
package com.drabenex.preguntados.ui.game.category.crown;

import android.content.Context;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.ui.game.category.action.IsPlayerJoinedToClassicTournament;
import com.drabenex.preguntados.ui.game.category.action.IsPlayerJoinedToClassicTournamentFactory;

public final class CrownAnimationFactory {

    public static final CrownAnimationFactory INSTANCE = new CrownAnimationFactory();

    private CrownAnimationFactory() {
    }

    /**
     * Each call creates a fresh presenter and membership check. The caller should call
     * onViewReleased on the presenter when the view goes away, so that pending checks are
     * disposed.
     */
    public static final CrownAnimationContract.Presenter createPresenter(CrownAnimationContract.View activity) {
        Context context = AndroidComponentsFactory.provideContext();
        IsPlayerJoinedToClassicTournament isPlayerJoinedToClassicTournament = IsPlayerJoinedToClassicTournamentFactory.create(context);
        return new CrownAnimationPresenter(activity, isPlayerJoinedToClassicTournament);
    }
}
