/*
 * Raises the right answer mini shop flag, so MustShowRightAnswerMiniShop reports true until
 * SetAsShownRightAnswerMiniShop clears it.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.preferences.FeaturePreferences;

import kotlin.jvm.internal.Intrinsics;
import static com.drabenex.preguntados.triviathon.utils.minishop.infrastructure.repository.MinishopFeaturePreferencesKt.MUST_SHOW_RIGHT_ANSWER_MINI_SHOP;

public final class SetMustShowRightAnswerMiniShop {

    private final FeaturePreferences repository;

    public SetMustShowRightAnswerMiniShop(FeaturePreferences repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final void execute() {
        // Repeated calls just write true again. The flag is a single boolean and keeps no count of
        // how many times it was set.
        repository.put(MUST_SHOW_RIGHT_ANSWER_MINI_SHOP, true);
    }
}
