/*
 * Static factory that builds a new GetRankingTotalPoints on each call. It wires in the
 * repositories returned by the two repository providers, in constructor order: the battleground
 * repository first, then the ranking summary repository.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.factory;

import com.drabenex.preguntados.battlegrounds.v2.core.action.GetRankingTotalPoints;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository.TournamentRankingSummaryRepositoryInstanceProvider;

public class GetRankingTotalPointsInstanceProvider {

    public static GetRankingTotalPoints provide(){
        return new GetRankingTotalPoints(
                ActualBattlegroundRepositoryInstanceProvider.provide(),
                TournamentRankingSummaryRepositoryInstanceProvider.provide()
        );
    }
}
