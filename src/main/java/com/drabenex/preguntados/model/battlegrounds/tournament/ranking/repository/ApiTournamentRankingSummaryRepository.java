/*
 * Requests the ranking summary for a given tournament battleground on behalf of a fixed user, then
 * converts each response into a RankingSummary with the factory.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentRankingSummaryAction;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.factory.TournamentRankingSummaryFactory;
import com.drabenex.preguntados.utils.RXUtils;

public class ApiTournamentRankingSummaryRepository implements TournamentRankingSummaryRepository {

    /**
     * Fixed at construction, so every request made through this instance is for the same user.
     */
    private final long userId;
    private final RequestTournamentRankingSummaryAction requestTournamentRankingSummaryAction;
    private TournamentRankingSummaryFactory tournamentRankingSummaryFactory;

    public ApiTournamentRankingSummaryRepository(long userId,
                                                 RequestTournamentRankingSummaryAction requestTournamentRankingSummaryAction,
                                                 TournamentRankingSummaryFactory tournamentRankingSummaryFactory) {
        this.userId = userId;
        this.requestTournamentRankingSummaryAction = requestTournamentRankingSummaryAction;
        this.tournamentRankingSummaryFactory = tournamentRankingSummaryFactory;
    }

    @Override
    public Observable<RankingSummary> getTournamentSummary(TournamentBattleground battleground) {
        // The map comes after the RXUtils scheduler transformer, so conversion runs on whatever
        // thread that transformer delivers results on. An InvalidRankingSummaryException from the
        // factory reaches subscribers as an Observable error.
        return requestTournamentRankingSummaryAction.build(userId, battleground.getId())
            .compose(RXUtils.applySchedulers())
            .map(response -> tournamentRankingSummaryFactory.createFrom(response));
    }
}
