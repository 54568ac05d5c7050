/*
 * Answers whether feedback is enabled by looking up the is_feedback_enabled toggle through
 * TogglesService.
 */
package com.drabenex.preguntados.classic.feedback.infrastructure;

import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class FeedbackABTestService {

    private final TogglesService togglesService;

    public FeedbackABTestService(TogglesService togglesService) {
        this.togglesService = togglesService;
    }

    private final Toggle findFeedbackToggle() {
        return togglesService.find("is_feedback_enabled", false);
    }

    public final boolean isEnabled() {
        // Nothing is cached, so every call does a fresh find and sees the current toggle state.
        return findFeedbackToggle().isEnabled();
    }
}
