/*
 * Builds a RankingInfoPresenter for a view, taking its use case and exception logger from their
 * providers. The presenter starts loading in its constructor, so calling provide already sends the
 * request.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.presenter;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.factory.GetRankingPointRewardsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info.RankingInfoContract$View;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;

public class RankingTournamentInfoPresenterInstanceProvider {

    public static RankingInfoPresenter provide(RankingInfoContract$View view) {
        return new RankingInfoPresenter(view,
                GetRankingPointRewardsInstanceProvider.provide(),
                ExceptionLoggerFactory.provide());
    }
}
