/*
 * Decides whether the next-game test group is on by reading the app config stored on disk and
 * checking it against a fixed group name.
 */
package com.drabenex.preguntados.classic.game.core.service;

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class NextMatchABTestService {
    private final LocalAppConfigRepository appConfigRepository;

    public NextMatchABTestService(LocalAppConfigRepository appConfigRepository) {
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        this.appConfigRepository = appConfigRepository;
    }

    private final boolean isAbGroupEnabled(String abGroupName) {
        // map yields an Optional holding an Optional, and orElse with an empty Optional flattens
        // it. A missing disk config and a mapper that returns empty therefore both end up empty
        // before the group filter runs.
        Optional option = ((Optional) this.appConfigRepository
                .getFromDisk()
                .map(AppConfigMapper.INSTANCE)
                .orElse(Optional.empty()))
                .filter(new AbGroupFilter(abGroupName));

        Intrinsics.checkExpressionValueIsNotNull(option, "appConfigRepository.from…With(abGroupName, true) }");

        // False when no config is on disk; true only when AbGroupFilter accepts the mapped value
        // for the given name.
        return option.isPresent();
    }

    public final boolean isEnabled() {
        // getFromDisk is called anew each time; this class keeps no result between calls.
        return isAbGroupEnabled("NEXT_GAME_ENABLED");
    }
}
