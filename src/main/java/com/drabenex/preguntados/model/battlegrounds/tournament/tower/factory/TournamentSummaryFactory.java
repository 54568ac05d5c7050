/*
 * Turns a TournamentSummaryResponse into a TournamentSummary after validating it. createFrom runs
 * every check inside one try block, so any failure is rethrown as
 * InvalidTournamentSummaryException with the original message and cause, including a null response
 * or a null level list reaching size(). Only after validation does it copy the levels into a map
 * keyed by level number. It also resolves the status to its canonical spelling from a fixed list.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentLevelResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentSummaryResponse;
import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentLevel;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TournamentSummaryFactory {

    public TournamentSummary createFrom(TournamentSummaryResponse tournamentSummaryResponse) {
        String validStatus;
        try {
            Preconditions.checkNotNull(tournamentSummaryResponse);
            // Together with the check three lines down, this bounds current_level to
            // 0..total_levels inclusive; for example current 5 of 5 passes and 6 of 5 fails.
            Preconditions.checkArgument(tournamentSummaryResponse.getCurrentLevel() >= 0,
                    "current_level debe ser mayor o igual a 0 y menor o igual al total_levels");
            Preconditions.checkArgument(tournamentSummaryResponse.getTotalLevels() > 0, "total_levels debe ser mayor que 0");
            Preconditions.checkArgument(tournamentSummaryResponse.getCurrentLevel() <= tournamentSummaryResponse.getTotalLevels(),
                    "current_level debe ser mayor o igual a 0 y menor o igual al total_levels");
            Preconditions.checkArgument(tournamentSummaryResponse.getReward() >= 0, "reward debe ser mayor o igual a 0");
            // The list must hold exactly total_levels entries; with the uniqueness check below,
            // the resulting map then has total_levels distinct keys.
            Preconditions.checkArgument(tournamentSummaryResponse.getLevels().size() == tournamentSummaryResponse.getTotalLevels(),
                    "El numero de rewardsPerLevel no se corresponde con el numero total de niveles");
            checkNoRepeatedLevels(tournamentSummaryResponse.getLevels());

            // Resolving the status here, inside the try, lets an unknown status fail with the same
            // exception type as the other checks.
            validStatus = findInValidStatusList(tournamentSummaryResponse.getStatus());

            Preconditions.checkNotNull(validStatus, showInvalidStatusMessage(tournamentSummaryResponse.getStatus()));


        } catch (Exception exception) {
            throw new InvalidTournamentSummaryException(exception.getMessage(), exception);
        }

        // Keyed by level number, so lookups go by the number the response gives rather than by
        // list position.
        HashMap<Integer, TournamentLevel> levels = new HashMap<>();

        for (TournamentLevelResponse tournamentLevelResponse : tournamentSummaryResponse.getLevels()) {
            levels.put(tournamentLevelResponse.getLevelNumber(),
                    new TournamentLevel(tournamentLevelResponse.getLevelNumber(),
                    tournamentLevelResponse.getReward()));
        }

        return new TournamentSummary(validStatus, tournamentSummaryResponse.getCurrentLevel(),
                tournamentSummaryResponse.getTotalLevels(), tournamentSummaryResponse.getReward(), levels);
    }

    private void checkNoRepeatedLevels(List<TournamentLevelResponse> tournamentLevelResponseList) {
        Set<Integer> levelNumbers = new HashSet<>();
        for (TournamentLevelResponse tournamentLevel : tournamentLevelResponseList) {

            // Set.add returns false for a number already seen, so the second occurrence fails the
            // check; each level's reward must also be non-negative.
            Preconditions.checkArgument(levelNumbers.add(tournamentLevel.getLevelNumber()), "Hay niveles repetidos en el torneo");
            Preconditions.checkArgument(tournamentLevel.getReward() >= 0, "El reward de un nivel del torneo es invalido");
        }
    }

    private String showInvalidStatusMessage(String status) {
        return status + " es un estado inválido";
    }

    /**
     * Case-insensitive match that returns the list's own spelling, so "won" becomes "WON"; returns
     * null when nothing matches, including for a null status, since equalsIgnoreCase(null) is
     * false.
     */
    private String findInValidStatusList(String receivedStatus) {
        List<String> validStatusList = getValidStatusList();

        for (String status : validStatusList) {
            if (status.equalsIgnoreCase(receivedStatus))
                return status;
        }

        return null;
    }

    private List<String> getValidStatusList() {
        return Arrays.asList("NEW", "CONSOLATION_PRIZE", "IN_PROGRESS",
                "LOST", "WON", "CONSOLATION_PRIZE_ERROR", "LOST_ERROR");
    }
}
