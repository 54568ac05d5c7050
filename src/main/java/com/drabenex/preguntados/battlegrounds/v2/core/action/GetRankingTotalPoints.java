/*
 * Yields the ranking score from the tournament summary of the battleground the repository reports,
 * provided it is a ranking tournament. Filtering out a non-ranking tournament leaves no item,
 * which the first singleOrError turns into a NoSuchElementException.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository.TournamentRankingSummaryRepository;

public class GetRankingTotalPoints {

    private final RequestActualBattlegroundRepository requestActualBattlegroundRepository;
    private final TournamentRankingSummaryRepository tournamentRankingSummaryRepository;

    public GetRankingTotalPoints(RequestActualBattlegroundRepository requestActualBattlegroundRepository,
                                 TournamentRankingSummaryRepository tournamentRankingSummaryRepository) {
        this.requestActualBattlegroundRepository = requestActualBattlegroundRepository;
        this.tournamentRankingSummaryRepository = tournamentRankingSummaryRepository;
    }

    public Single<Integer> execute() {
        // concatMap asks for the summary only after exactly one ranking tournament is known; the
        // second singleOrError then needs that summary stream to emit exactly once, and a failed
        // cast surfaces as ClassCastException.
        return requestActualBattlegroundRepository
                .requestActualBattleground()
                .cast(TournamentBattleground.class)
                .filter(TournamentBattleground::isARankingTournament)
                .singleOrError()
                .toObservable()
                .concatMap(tournamentRankingSummaryRepository::getTournamentSummary)
                .singleOrError()
                .map(RankingSummary::getScore);
    }
}
