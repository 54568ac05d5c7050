/*
 * Answers whether the rate-question v2 toggle is on by asking the injected TogglesService each
 * time isEnabled is called.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.infrastructure;

import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class RateQuestionWithImageABTestService {

    private final TogglesService togglesService;

    public RateQuestionWithImageABTestService(TogglesService togglesService) {
        this.togglesService = togglesService;
    }

    /**
     * Nothing is stored between calls, so each isEnabled repeats this lookup with the same key and
     * the same second argument.
     */
    private final Toggle findToggle() {
        return this.togglesService.find("is_rate_question_v2_enabled", false);
    }

    public final boolean isEnabled() {
        return findToggle().isEnabled();
    }
}
