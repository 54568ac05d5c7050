/*
 * Reports whether the right answer mini shop should be shown, by reading its boolean flag from the
 * given FeaturePreferences.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.preferences.FeaturePreferences;

import kotlin.jvm.internal.Intrinsics;
import static com.drabenex.preguntados.triviathon.utils.minishop.infrastructure.repository.MinishopFeaturePreferencesKt.MUST_SHOW_RIGHT_ANSWER_MINI_SHOP;

public final class MustShowRightAnswerMiniShop {

    private final FeaturePreferences repository;

    public MustShowRightAnswerMiniShop(FeaturePreferences repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final boolean execute() {
        // For a key that was never set, it returns whatever getBoolean yields.
        // SetMustShowRightAnswerMiniShop writes true and SetAsShownRightAnswerMiniShop writes
        // false.
        return repository.getBoolean(MUST_SHOW_RIGHT_ANSWER_MINI_SHOP);
    }
}
