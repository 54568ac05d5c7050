/*
 * Requests the player's attempt information from the attempts service in the current language.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.ClassicGameLanguage;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetAttemptsSummary {
    private final ClassicGameLanguage languageProvider;
    private final PlayerAttemptsService playerAttemptsService;

    public GetAttemptsSummary(PlayerAttemptsService playerAttemptsService, ClassicGameLanguage languageProvider) {
        Intrinsics.checkParameterIsNotNull(playerAttemptsService, "playerAttemptsService");
        Intrinsics.checkParameterIsNotNull(languageProvider, "languageProvider");
        this.playerAttemptsService = playerAttemptsService;
        this.languageProvider = languageProvider;
    }

    public final Single<PlayerAttempts> invoke() {
        PlayerAttemptsService playerAttemptsService = this.playerAttemptsService;
        // The language is read on each invoke rather than stored, so every request uses the
        // language current at call time.
        String language = this.languageProvider.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "languageProvider.language");
        // The service's Single is returned as it is, so its errors and timing reach the caller
        // unchanged.
        return playerAttemptsService.get(language);
    }
}
