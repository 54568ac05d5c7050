/*
 * Resolves the ranking-point rewards for the battleground the repository reports. That
 * battleground is cast to TournamentBattleground and kept only if it is a ranking tournament; its
 * tournament summary is then fetched and reduced to its rewards. Each singleOrError demands
 * exactly one item, so a non-ranking tournament, an empty stream or a second emission ends the
 * Single in error instead of a value.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.battlegrounds.v2.core.domain.RankingPointRewards;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository.TournamentRankingSummaryRepository;

public class GetRankingPointRewards {

    private final RequestActualBattlegroundRepository requestActualBattlegroundRepository;
    private final TournamentRankingSummaryRepository tournamentRankingSummaryRepository;

    public GetRankingPointRewards(RequestActualBattlegroundRepository requestActualBattlegroundRepository,
                                  TournamentRankingSummaryRepository tournamentRankingSummaryRepository) {
        this.requestActualBattlegroundRepository = requestActualBattlegroundRepository;
        this.tournamentRankingSummaryRepository = tournamentRankingSummaryRepository;
    }

    public Single<RankingPointRewards> execute() {
        // A battleground that is not a TournamentBattleground fails the cast and reaches the
        // subscriber as a ClassCastException.
        return requestActualBattlegroundRepository
                .requestActualBattleground()
                .cast(TournamentBattleground.class)
                .filter(TournamentBattleground::isARankingTournament)
                .singleOrError()
                .toObservable()
                .concatMap(tournamentRankingSummaryRepository::getTournamentSummary)
                .singleOrError()
                .map(RankingSummary::getRankingPointRewards);
    }
}
