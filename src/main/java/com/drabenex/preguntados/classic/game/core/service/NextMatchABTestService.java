package com.drabenex.preguntados.classic.game.core.service;

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;

import d.b.a.w;

import kotlin.jvm.internal.Intrinsics;

public final class NextMatchABTestService {
    private final LocalAppConfigRepository appConfigRepository;

    public NextMatchABTestService(LocalAppConfigRepository appConfigRepository) {
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        this.appConfigRepository = appConfigRepository;
    }

    private final boolean isAbGroupEnabled(String abGroupName) {
        w option = ((w) this.appConfigRepository
                .getFromDisk()
                .b(AppConfigMapper.INSTANCE)
                .c(w.a()))
                .a(new AbGroupFilter(abGroupName));

        Intrinsics.checkExpressionValueIsNotNull(option, "appConfigRepository.from…With(abGroupName, true) }");

        return option.c();
    }

    /**
     * Checks the A/B group named "NEXT_GAME_ENABLED". Config is read from disk again on every
     * call; no result is kept.
     */
    public final boolean isEnabled() {
        return isAbGroupEnabled("NEXT_GAME_ENABLED");
    }
}
