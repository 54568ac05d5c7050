/*
 * Reads the must_show_right_answer_mini_shop flag from FeaturePreferences.
 * SetMustShowRightAnswerMiniShop sets this flag to true and SetAsShownRightAnswerMiniShop clears
 * it.
 */
package com.drabenex.preguntados.rightanswer.core.action;

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;

public class MustShowRightAnswerMiniShop {

    private final FeaturePreferences repository;

    public MustShowRightAnswerMiniShop(FeaturePreferences repository) {
        this.repository = repository;
    }

    public boolean execute() {
        return repository.getBoolean("must_show_right_answer_mini_shop");
    }
}
