/*
 * Clears the right answer mini shop flag after the shop has been shown.
 * MustShowRightAnswerMiniShop then reports false until SetMustShowRightAnswerMiniShop sets the
 * flag again.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.preferences.FeaturePreferences;

import kotlin.jvm.internal.Intrinsics;
import static com.drabenex.preguntados.triviathon.utils.minishop.infrastructure.repository.MinishopFeaturePreferencesKt.MUST_SHOW_RIGHT_ANSWER_MINI_SHOP;

public final class SetAsShownRightAnswerMiniShop {

    private final FeaturePreferences repository;

    public SetAsShownRightAnswerMiniShop(FeaturePreferences repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final void execute() {
        // Writes false instead of removing the key, so the flag reads as an explicit false
        // afterwards.
        repository.put(MUST_SHOW_RIGHT_ANSWER_MINI_SHOP, false);
    }
}
