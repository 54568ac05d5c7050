/*
 * Answers each trivia live feature check by looking up a named toggle through the shared toggles
 * service, passing false as the fallback value to find. The ping check skips the lookup.
 * TriviaLiveNotificationScheduler reads the notification toggle on every scheduling call.
 */
package com.drabenex.preguntados.trivialive;

import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService;

public final class PreguntadosTriviaLiveToggleService implements ToggleService {

    @Override
    public boolean isTriviaLiveEnabled() {
        return TogglesModule.Companion
            .getTogglesService()
            .find("is_trivia_live_enabled", false)
            .isEnabled();
    }

    @Override
    public boolean isTriviaLiveMoneySupported() {
        return TogglesModule.Companion
            .getTogglesService()
            .find("is_trivia_live_money_enabled", false)
            .isEnabled();
    }

    @Override
    public boolean isTriviaLiveRankingEnabled() {
        return TogglesModule.Companion
            .getTogglesService()
            .find("is_trivia_live_ranking_enabled", false)
            .isEnabled();
    }

    @Override
    public boolean isTriviaLiveNotificationEnabled() {
        return TogglesModule.Companion
            .getTogglesService()
            .find("is_trivia_live_notification_enabled", false)
            .isEnabled();
    }

    /**
     * Hardcoded false, so ping stays off whatever any remote toggle says.
     */
    @Override
    public boolean isTriviaLivePingEnabled() {
        return false;
    }
}
