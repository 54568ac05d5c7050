/*
 * Decides whether the collect bonus roulette is enabled. The main toggle must be on, and then
 * either the bypass toggle is on or the app config stored on disk has a tag containing the
 * bonus-roulette marker. Toggle lookups wait through blockingGet, and the tag check reads the
 * config from disk on each call.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class CollectBonusRouletteABTestService {
    private final FeatureToggleService featureToggleService;
    private final LocalAppConfigRepository appConfigRepository;

    public CollectBonusRouletteABTestService(FeatureToggleService featureToggleService, LocalAppConfigRepository appConfigRepository) {
        Intrinsics.checkNotNullParameter(featureToggleService, "featureToggleService");
        Intrinsics.checkNotNullParameter(appConfigRepository, "appConfigRepository");
        this.featureToggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
    }

    public final boolean isEnabled() {
        // When the main toggle is off, isAnyEnabled is never evaluated, so neither the bypass
        // toggle nor the disk is read.
        return isToggleEnabled() && isAnyEnabled();
    }

    private boolean isAnyEnabled() {
        return isBypassToggleEnabled() || hasEnabledTag();
    }

    private boolean isToggleEnabled() {
        return featureToggleService.findToggle(Tags.IS_COLLECT_BONUS_ROULETTE_ENABLED.getValue()).blockingGet().isEnabled();
    }

    private boolean isBypassToggleEnabled() {
        return featureToggleService.findToggle(Tags.IS_COLLECT_BONUS_ROULETTE_BY_PASS_ENABLED.getValue()).blockingGet().isEnabled();
    }

    private boolean hasEnabledTag() {
        // orElse(Optional.empty()) flattens the optional of an optional that mapping the config
        // produces, so no config or no tag both give false.
        Optional<String> tag = ((Optional) appConfigRepository.getFromDisk().map(TagMapper.INSTANCE).orElse(Optional.empty()))
                .filter(BonusRouletteTagFilter.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(tag, "appConfigRepository.from…contains(AB_TAG_PREFIX) }");
        return tag.isPresent();
    }
}
