/*
 * Checks the is_right_answer_minishop_v2_enabled toggle through TogglesService, and treats the
 * toggle as off when it is not found.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IsRightAnswerMinishopV2Enabled {

    /**
     * The empty Companion and its marker constructor only hold the static instance, and the toggle
     * name is a private constant.
     */
    public static final Companion Companion = new Companion(null);
    private static final String toggleName = "is_right_answer_minishop_v2_enabled";
    private final TogglesService togglesService;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public IsRightAnswerMinishopV2Enabled(TogglesService togglesService) {
        Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
        this.togglesService = togglesService;
    }

    /**
     * The false passed to find is the default, so an unknown toggle reports disabled.
     */
    public final boolean invoke() {
        return togglesService.find(toggleName, false).isEnabled();
    }
}
