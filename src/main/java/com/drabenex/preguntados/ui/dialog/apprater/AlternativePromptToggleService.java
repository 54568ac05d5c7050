/*
 * Reports whether the alternative app-rater prompt is on by asking the injected toggle service for
 * is_alt_rater_prompt_enabled on every isEnabled call, with no caching in this class.
 */
package com.drabenex.preguntados.ui.dialog.apprater;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class AlternativePromptToggleService {
    public static final Companion Companion = new Companion();
    private static final String ALTERNATIVE_RATER_PROMPT_ENABLED = "is_alt_rater_prompt_enabled";
    private final TogglesService togglesService;

    public static final class Companion {
        private Companion() {
        }
    }

    public AlternativePromptToggleService(TogglesService togglesService) {
        this.togglesService = togglesService;
    }

    public final boolean isEnabled() {
        return this.togglesService.find(ALTERNATIVE_RATER_PROMPT_ENABLED, false).isEnabled();
    }
}
