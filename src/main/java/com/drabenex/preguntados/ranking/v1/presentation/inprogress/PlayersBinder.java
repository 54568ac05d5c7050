/*
 * Observes the ViewModel's player data. It binds the ranking view to the positions together with
 * the current session player's id, and attaches an InfoClickListener only when events are enabled
 * in RankingModuleV1.
 */
package com.drabenex.preguntados.ranking.v1.presentation.inprogress;

import com.drabenex.preguntados.ranking.v1.RankingModuleV1;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayersViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlayersBinder extends Lambda implements Function1 {

    final InProgressFragment fragment;

    public final void bindPlayers(RankingPlayersViewData players) {
        fragment.getRanking().bind(
                players.getPositions(),
                RankingModuleV1.INSTANCE.sessionConfiguration$ranking_proRelease(this.fragment).getPlayerId()
        );
        if (RankingModuleV1.INSTANCE.isEventsEnabled()) {
            fragment.getRanking().setOnInfoClickListener(new InfoClickListener(this));
        }
    }

    @Override
    public Object invoke(Object players) {
        // The cast is unchecked. The fragment registers this binder only on getPlayers, which
        // carries RankingPlayersViewData.
        bindPlayers((RankingPlayersViewData) players);
        return Unit.INSTANCE;
    }

    PlayersBinder(InProgressFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
