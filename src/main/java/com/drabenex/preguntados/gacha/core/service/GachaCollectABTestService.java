/*
 * Decides whether the gacha collect feature is on for this install by combining the app version,
 * two feature toggles and a tag in the app config read from disk. isEnabled is the only public
 * entry; each private check queries one source, and the toggle lookups block the calling thread
 * until the toggle service answers.
 */
package com.drabenex.preguntados.gacha.core.service;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class GachaCollectABTestService {

    private final FeatureToggleService featureToggleService;
    private final LocalAppConfigRepository appConfigRepository;
    private final AppVersion appVersion;

    public GachaCollectABTestService(FeatureToggleService featureToggleService,
                                     LocalAppConfigRepository appConfigRepository,
                                     AppVersion appVersion) {
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        Intrinsics.checkParameterIsNotNull(appVersion, "appVersion");
        this.featureToggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
        this.appVersion = appVersion;
    }


    /**
     * Pro versions are excluded first and short-circuit the rest; otherwise the main toggle must
     * be on, plus either the bypass toggle or the config tag. Example: non-pro, main on, bypass
     * off, tag "X_COLLECT_GACHA_VR_ENABLED" gives true.
     */
    public final boolean isEnabled() {
        return (!appVersion.isPro() && isMainToggleEnabled() && isAbTestOrBypassEnabled());
    }

    private final boolean isAbTestOrBypassEnabled() {
        return (isBypassToggleEnabled() || isAbTagEnabled());
    }

    private final boolean isMainToggleEnabled() {
        return featureToggleService
                .findToggle(Tags.IS_COLLECT_GACHA_ENABLED.getValue())
                .blockingGet()
                .isEnabled();
    }

    private final boolean isBypassToggleEnabled() {
        return featureToggleService
                .findToggle(Tags.IS_COLLECT_GACHA_BY_PASS_ENABLED.getValue())
                .blockingGet()
                .isEnabled();
    }

    private final boolean isAbTagEnabled() {
        // The tag stays present only when the disk config yields one containing
        // "COLLECT_GACHA_VR_ENABLED"; an empty result from disk falls back to Optional.empty() and
        // gives false.
        Optional abTag = ((Optional) appConfigRepository
                .getFromDisk()
                .flatMap(TagMapper.INSTANCE)
                .orElse(Optional.empty()))
                .filter(TagFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(abTag, "appConfigRepository.from\u2026contains(AB_TAG_PREFIX) }");
        return abTag.isPresent();
    }
}
