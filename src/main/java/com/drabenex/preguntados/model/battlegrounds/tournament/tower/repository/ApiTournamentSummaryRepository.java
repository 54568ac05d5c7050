/*
 * Fetches a tournament summary from the remote action for the user fixed at construction and maps
 * each response through TournamentSummaryFactory.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentSummaryAction;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory.TournamentSummaryFactory;
import com.drabenex.preguntados.utils.RXUtils;

public class ApiTournamentSummaryRepository implements TournamentSummaryRepository {

    /**
     * Fixed for the repository's lifetime, so one instance serves a single user.
     */
    private final long userId;
    private final RequestTournamentSummaryAction requestTournamentSummaryAction;
    private final TournamentSummaryFactory tournamentSummaryFactory;

    public ApiTournamentSummaryRepository(long userId, RequestTournamentSummaryAction requestTournamentSummaryAction, TournamentSummaryFactory tournamentSummaryFactory) {
        this.userId = userId;
        this.requestTournamentSummaryAction = requestTournamentSummaryAction;
        this.tournamentSummaryFactory = tournamentSummaryFactory;
    }

    @Override
    public Observable<TournamentSummary> getTournamentSummary(TournamentBattleground tournamentBattleground) {
        // The battleground contributes only its id, and the RXUtils.applySchedulers transformer is
        // composed before mapping. An InvalidTournamentSummaryException thrown by createFrom
        // inside map reaches subscribers as onError rather than as a thrown exception.
        return requestTournamentSummaryAction.build(userId, tournamentBattleground.getId())
                .compose(RXUtils.applySchedulers())
                .map(tournamentSummaryFactory::createFrom);
    }
}
