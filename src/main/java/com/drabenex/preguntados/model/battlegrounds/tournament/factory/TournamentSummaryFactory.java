/*
 * Validates a TournamentSummaryResponse and turns it into a TournamentSummary. The checks run in
 * order, and any exception thrown while they run, including one caused by a null response, is
 * rethrown as InvalidTournamentSummaryException carrying the original message and cause. The
 * status is matched against a fixed list without regard to case and stored in the list's spelling.
 * The per-level rewards are then copied into a map keyed by level number.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentLevel;
import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentLevelResponse;
import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentSummaryResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.drabenex.preguntados.model.validation.Preconditions.checkArgument;
import static com.drabenex.preguntados.model.validation.Preconditions.checkNotNull;

public class TournamentSummaryFactory {

    public TournamentSummary createFrom(TournamentSummaryResponse tournamentSummaryResponse) {
        String validStatus;
        try {
            checkNotNull(tournamentSummaryResponse);

            // Together with the check two lines below, this allows current_level from 0 to
            // total_levels inclusive; for example, a total of 5 accepts 0 through 5.
            checkArgument(tournamentSummaryResponse.getCurrentLevel() >= 0,
                    "current_level debe ser mayor o igual a 0 y menor o igual al total_levels");
            checkArgument(tournamentSummaryResponse.getTotalLevels() > 0,
                    "total_levels debe ser mayor que 0");
            checkArgument(tournamentSummaryResponse.getCurrentLevel() <= tournamentSummaryResponse.getTotalLevels(),
                    "current_level debe ser mayor o igual a 0 y menor o igual al total_levels");
            checkArgument(tournamentSummaryResponse.getReward() >= 0,
                    "reward debe ser mayor o igual a 0");
            // The level count has to equal total_levels. With checkNoRepeatedLevels, each level
            // number then appears once, but the numbers are not checked against any range.
            checkArgument(tournamentSummaryResponse.getLevels().size() == tournamentSummaryResponse.getTotalLevels(),
                    "El numero de rewardsPerLevel no se corresponde con el numero total de niveles");
            checkNoRepeatedLevels(tournamentSummaryResponse.getLevels());

            validStatus = findInValidStatusList(tournamentSummaryResponse.getStatus());
            // An unmatched status leaves validStatus null. It is passed to checkNotNull together
            // with a message naming the bad status.
            checkNotNull(validStatus, showInvalidStatusMessage(tournamentSummaryResponse.getStatus()));

        } catch (Exception e) {
            throw new InvalidTournamentSummaryException(e.getMessage(), e);
        }

        // Built only after validation has passed. Because level numbers are unique, put never
        // overwrites an earlier level.
        HashMap<Integer, TournamentLevel> tournamentLevels = new HashMap<>();
        for (TournamentLevelResponse level : tournamentSummaryResponse.getLevels()) {
            tournamentLevels.put(level.getLevelNumber(), new TournamentLevel(level.getLevelNumber(), level.getReward()));
        }
        return new TournamentSummary(validStatus,
                tournamentSummaryResponse.getCurrentLevel(),
                tournamentSummaryResponse.getTotalLevels(),
                tournamentSummaryResponse.getReward(),
                tournamentLevels);
    }

    /**
     * HashSet.add returns false for a number it has already seen, which fails the check. Each
     * reward must also be 0 or more, and the first bad level stops the loop.
     */
    private void checkNoRepeatedLevels(List<TournamentLevelResponse> levels) {
        Set<Integer> aux = new HashSet<>();
        for (TournamentLevelResponse level : levels) {
            checkArgument(aux.add(level.getLevelNumber()), "Hay niveles repetidos en el torneo");
            checkArgument(level.getReward() >= 0, "El reward de un nivel del torneo es invalido");
        }
    }

    @NonNull
    private String showInvalidStatusMessage(String status) {
        return status + " es un estado inv\u00e1lido";
    }

    @Nullable
    private String findInValidStatusList(String status) {
        String validStatus = null;
        for (String recMatchStatus : getValidStatusList()) {
            if (recMatchStatus.equalsIgnoreCase(status)) {
                validStatus = recMatchStatus;
                break;
            }
        }
        return validStatus;
    }

    /**
     * Builds a new fixed-size list on every call.
     */
    private List<String> getValidStatusList() {
        return Arrays.asList("NEW",
                "CONSOLATION_PRIZE",
                "IN_PROGRESS",
                "LOST",
                "WON",
                "CONSOLATION_PRIZE_ERROR",
                "LOST_ERROR");
    }
}
