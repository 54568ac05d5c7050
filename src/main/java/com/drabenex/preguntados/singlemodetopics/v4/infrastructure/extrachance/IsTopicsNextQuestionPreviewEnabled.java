/*
 * Decides whether the topics next-question preview is on by requiring both a named toggle and an
 * installation-date condition.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance;

import com.drabenex.preguntados.extrachance.core.domain.action.IsCurrentDateAfterInstallationSetting;
import com.drabenex.preguntados.extrachance.core.service.ToggleService;

public final class IsTopicsNextQuestionPreviewEnabled {
    private final IsCurrentDateAfterInstallationSetting isCurrentDateAfterInstallationSetting;
    private final ToggleService service;

    public IsTopicsNextQuestionPreviewEnabled(ToggleService service, IsCurrentDateAfterInstallationSetting isCurrentDateAfterInstallationSetting) {
        this.service = service;
        this.isCurrentDateAfterInstallationSetting = isCurrentDateAfterInstallationSetting;
    }

    public final boolean invoke() {
        // The && short-circuits, so the date check runs only when the toggle is enabled. When the
        // toggle is off, the result is false without reading installation data.
        return this.service.isEnabled("is_topics_next_question_preview_enabled") && this.isCurrentDateAfterInstallationSetting.invoke();
    }
}
