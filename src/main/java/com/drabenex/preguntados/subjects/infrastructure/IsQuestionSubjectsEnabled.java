/*
 * Answers whether the question subjects feature is switched on by asking a toggles service.
 */
package com.drabenex.preguntados.subjects.infrastructure;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class IsQuestionSubjectsEnabled {
    private final TogglesService togglesService;

    public IsQuestionSubjectsEnabled(TogglesService togglesService) {
        Intrinsics.checkNotNullParameter(togglesService, "togglesService");
        this.togglesService = togglesService;
    }

    public final boolean invoke() {
        // Calls find on every invoke, passing false as its second argument, and keeps no result
        // itself.
        return this.togglesService.find("is_question_subjects_enabled", false).isEnabled();
    }
}
