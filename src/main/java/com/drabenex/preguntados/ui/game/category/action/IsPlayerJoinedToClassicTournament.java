/*
 * Decides whether the player counts as joined to a classic tournament. The answer is true only
 * when the "is_classic_tournament_enabled" toggle, read with a default of false, is on and the
 * injected in-progress action also returns true. Both collaborators are null-checked in the
 * constructor.
 */
package com.drabenex.preguntados.ui.game.category.action;

import com.drabenex.preguntados.classic.tournament.core.action.IsTournamentInProgress;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class IsPlayerJoinedToClassicTournament {

    private final IsTournamentInProgress isTournamentInProgress;
    private final TogglesService togglesService;

    public IsPlayerJoinedToClassicTournament(IsTournamentInProgress isTournamentInProgress, TogglesService togglesService) {
        Intrinsics.checkParameterIsNotNull(isTournamentInProgress, "isTournamentInProgress");
        Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
        this.isTournamentInProgress = isTournamentInProgress;
        this.togglesService = togglesService;
    }

    public final boolean invoke() {
        // && short-circuits, so the in-progress action is not run while the toggle is off.
        return togglesService.find("is_classic_tournament_enabled", false).isEnabled() && isTournamentInProgress.invoke();
    }
}
