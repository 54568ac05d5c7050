/*
 * Writes true under must_show_right_answer_mini_shop, the key MustShowRightAnswerMiniShop reads,
 * until SetAsShownRightAnswerMiniShop writes false back under it.
 */
package com.drabenex.preguntados.rightanswer.core.action;

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;

public class SetMustShowRightAnswerMiniShop {
    private final FeaturePreferences repository;

    public SetMustShowRightAnswerMiniShop(FeaturePreferences repository) {
        this.repository = repository;
    }

    public void execute() {
        repository.put("must_show_right_answer_mini_shop",true);
    }
}
