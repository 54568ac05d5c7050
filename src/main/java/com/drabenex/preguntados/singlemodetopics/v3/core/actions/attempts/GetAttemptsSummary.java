/*
 * Fetches the player's attempts for the current game language by delegating to the attempts
 * service and returning its Single unchanged. It holds no state beyond its two collaborators.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions.attempts;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.ClassicGameLanguage;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetAttemptsSummary {

    private final PlayerAttemptsService playerAttemptsService;
    private final ClassicGameLanguage languageProvider;

    public GetAttemptsSummary(PlayerAttemptsService playerAttemptsService, ClassicGameLanguage classicGameLanguage) {
        Intrinsics.checkParameterIsNotNull(playerAttemptsService, "playerAttemptsService");
        Intrinsics.checkParameterIsNotNull(classicGameLanguage, "languageProvider");
        this.playerAttemptsService = playerAttemptsService;
        this.languageProvider = classicGameLanguage;
    }

    public final Single<PlayerAttempts> invoke() {
        PlayerAttemptsService playerAttemptsService = this.playerAttemptsService;
        // The language is captured at invoke time and must be non-null. A later language change
        // needs a new invoke call to take effect.
        String language = this.languageProvider.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "languageProvider.language");
        return playerAttemptsService.get(language);
    }
}
