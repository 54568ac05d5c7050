/*
 * Builds IsPlayerJoinedToClassicTournament from two collaborators: an in-progress check made by
 * TournamentModule's createGetTournamentStatus for the given context, and the toggles service held
 * by TogglesModule. INSTANCE with its private constructor only holds the class, because create is
 * static and returns a new object on every call.
 */
package com.drabenex.preguntados.ui.game.category.action;

import android.content.Context;

import com.drabenex.preguntados.classic.tournament.core.action.IsTournamentInProgress;
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class IsPlayerJoinedToClassicTournamentFactory {

    public static final IsPlayerJoinedToClassicTournamentFactory INSTANCE = new IsPlayerJoinedToClassicTournamentFactory();

    private IsPlayerJoinedToClassicTournamentFactory() {
    }

    public static final IsPlayerJoinedToClassicTournament create(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        IsTournamentInProgress isTournamentInProgress = TournamentModule.INSTANCE.createGetTournamentStatus(context);
        TogglesService togglesService = TogglesModule.Companion.getTogglesService();
        return new IsPlayerJoinedToClassicTournament(isTournamentInProgress, togglesService);
    }
}
