/*
 * Turns each dashboard received from the source given to the constructor into a Matches value
 * holding one Match per game, in the order of the games. provideMatches attaches the mapping;
 * toMatch builds each Match from the game's id, scores, opponent and status, using toOpponent and
 * toMatchStatus for the last two.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.dashboard.di.MatchesProvider;
import com.drabenex.dashboard.domain.Match;
import com.drabenex.dashboard.domain.Match.Status;
import com.drabenex.dashboard.domain.Opponent;
import com.drabenex.dashboard.domain.model.Matches;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameOpponentDto;

import f.b.j0.n;
import f.b.r;

import g.b0.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DashboardMatchesProvider implements MatchesProvider {
    private final r<DashboardDTO> dashboard;

    @Override
    public r<Matches> provideMatches() {
        // Each call builds a new mapped stream over the same stored source.
        r matchesObservable = this.dashboard.map(new n() {
            public final Matches apply(DashboardDTO it) {
                Iterable games = (Iterable) it.getGames();
                Collection matchList = (Collection) (new ArrayList(
                        i_2.a(games, 10)));
                Iterator iterator = games.iterator();

                // Every game maps to exactly one Match, so a dashboard with no games yields an
                // empty Matches.
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    Object match = DashboardMatchesProvider.this.toMatch(
                            (GameDTO) item);
                    matchList.add(match);
                }

                List matches = (List) matchList;
                return new Matches(matches);
            }

            @Override
            public Object apply(Object o) {
                return apply((DashboardDTO) o);
            }
        });
        return matchesObservable;
    }

    private final Opponent toOpponent(GameOpponentDto dto) {
        String username = dto.getUsername();
        // The Facebook id is passed on only when the opponent allows their picture to be shown;
        // otherwise the Opponent gets null.
        String facebookId = dto.isFbShowPicture() ? dto.getFacebookId() : null;
        return new Opponent(username, facebookId);
    }

    // Section types: 0 = your turn, 1 = pending approval, 2 = their turn, anything else = ended.
    private final Status toMatchStatus(GameDTO dto) {
        // A pending approval from this user wins over the section type: a game with pending
        // approval and section type 0 becomes Challenge, not YourTurn.
        return dto.isPendingMyApproval() ? Status.Challenge
                : (dto.getSectionType() == 0 ? Status.YourTurn
                        : (dto.getSectionType() == 1 ? Status.PendingApproval
                                : (dto
                                        .getSectionType() == 2 ? Status.TheirTurn
                                        : Status.Ended)));
    }

    /**
     * Reads the opponent DTO straight off the game and passes it to toOpponent, which dereferences
     * it.
     */
    private final Match toMatch(GameDTO dto) {
        long id = dto.getId();
        GameOpponentDto gameOpponentDto = dto.getGameOpponentDto();
        Opponent opponent = this.toOpponent(gameOpponentDto);
        int userScore = dto.userScore();
        int opponentScore = dto.opponentScore();
        Status status = this.toMatchStatus(dto);
        return new Match(id, opponent, userScore, opponentScore, status);
    }

    public DashboardMatchesProvider(r<DashboardDTO> dashboard) {
        super();
        this.dashboard = dashboard;
    }
}
