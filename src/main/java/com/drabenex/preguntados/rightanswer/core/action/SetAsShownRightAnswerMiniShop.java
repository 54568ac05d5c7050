/*
 * Clears the must_show_right_answer_mini_shop flag by writing false, the same key
 * MustShowRightAnswerMiniShop reads and SetMustShowRightAnswerMiniShop sets to true.
 */
package com.drabenex.preguntados.rightanswer.core.action;

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;

public class SetAsShownRightAnswerMiniShop {
    private final FeaturePreferences repository;

    public SetAsShownRightAnswerMiniShop(FeaturePreferences repository) {
        this.repository = repository;
    }

    public void execute() {
        repository.put("must_show_right_answer_mini_shop",false);
    }
}
