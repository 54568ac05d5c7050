/*
 * Reports whether image questions are enabled in single mode by looking up one named toggle
 * through TogglesService and returning that toggle's enabled flag.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services;

import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionWithImageABTestService {
    private final TogglesService togglesService;

    public QuestionWithImageABTestService(TogglesService togglesService) {
        Intrinsics.checkNotNullParameter(togglesService, "togglesService");
        this.togglesService = togglesService;
    }

    private final Toggle findToggle() {
        // The name and the flag true are passed to find on every isEnabled call, so no Toggle is
        // held between calls.
        return this.togglesService.find("is_single_mode_with_images_enabled", true);
    }

    public final boolean isEnabled() {
        return findToggle().isEnabled();
    }
}
