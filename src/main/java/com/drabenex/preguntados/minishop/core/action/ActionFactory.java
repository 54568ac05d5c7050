/*
 * A stateless singleton factory that wires minishop actions to their services.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class ActionFactory {

    public static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    /**
     * Each call makes a new action. It takes the toggles service from TogglesModule's companion on
     * each call, not just once.
     */
    public static final IsRightAnswerMinishopV2Enabled createIsRightAnswerMinishopV2Enabled() {
        TogglesService togglesService = TogglesModule.Companion.getTogglesService();
        return new IsRightAnswerMinishopV2Enabled(togglesService);
    }
}
