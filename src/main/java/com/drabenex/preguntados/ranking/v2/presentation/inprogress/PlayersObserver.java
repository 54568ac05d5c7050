/*
 * Binds each players update into the ranking view, passing the positions together with the player
 * id from the module's session configuration for this fragment.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import com.drabenex.preguntados.ranking.v2.RankingModuleV2;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlayersObserver extends Lambda implements Function1 {

    @Override
    public Object invoke(Object players) {
        this.bindPlayers((RankingPlayersViewData) players);
        return Unit.INSTANCE;
    }

    public final void bindPlayers(RankingPlayersViewData rankingPlayersViewData) {
        fragment.getRanking().bind(rankingPlayersViewData.getPositions(), RankingModuleV2.INSTANCE.sessionConfiguration$ranking_proRelease(this.fragment).getPlayerId());
        // The info click listener is installed only when the module reports updated events;
        // otherwise this update sets no listener on the ranking.
        if (RankingModuleV2.INSTANCE.isEventsUpdated()) {
            this.fragment.getRanking().setOnInfoClickListener(new InfoPointsClickListener(this));
        }
    }

    PlayersObserver(InProgressFragment inprogressfragment) {
        super(1);
        this.fragment = inprogressfragment;
    }

    final InProgressFragment fragment;
}
