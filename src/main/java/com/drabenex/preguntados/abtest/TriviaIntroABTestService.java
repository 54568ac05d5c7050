/*
 * Decides whether to show the trivia intro. It shows only when the toggle is enabled, the stored
 * app config says the user joined today, and the repository has not recorded the intro as seen.
 * The checks run left to right and stop at the first false.
 */
package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class TriviaIntroABTestService {

    private final TogglesService togglesService;
    private final DiskAppConfigRepository appConfigRepository;
    private final TriviaIntroRepository repository;

    public TriviaIntroABTestService(TogglesService togglesService,
                                    DiskAppConfigRepository appConfigRepository,
                                    TriviaIntroRepository repository) {
        this.togglesService = togglesService;
        this.appConfigRepository = appConfigRepository;
        this.repository = repository;
    }

    public final boolean shouldShow() {
        return isToggleEnabled() && isJoinedToday() && isNotSeenBefore();
    }

    private final boolean isToggleEnabled() {
        return this.togglesService.find("is_trivia_intro_enabled", false).isEnabled();
    }

    private final boolean isJoinedToday() {
        // With no config on disk, orElse(0) counts the user as joined today. For example, a stored
        // daysSinceJoin of 3 gives false and 0 gives true.
        Integer daysSinceJoin = (Integer) this.appConfigRepository.getFromDisk().map(DaysSinceJoinSelector.INSTANCE).orElse(0);
        return daysSinceJoin != null && daysSinceJoin.intValue() == 0;
    }

    private final boolean isNotSeenBefore() {
        return !this.repository.hasSeenBefore();
    }
}
