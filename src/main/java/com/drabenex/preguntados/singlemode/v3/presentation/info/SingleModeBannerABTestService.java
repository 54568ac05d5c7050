/*
 * Decides whether the single mode banner A/B test is shown. Pro versions never get it. Otherwise
 * the banner feature toggle must be on, and then either the bypass toggle is on or the config tag
 * on disk contains "SINGLE_BANNER". Each check short-circuits, so later lookups run only when
 * needed.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

public class SingleModeBannerABTestService {
    private final FeatureToggleService featureToggleService;
    private final LocalAppConfigRepository appConfigRepository;
    private final AppVersion appVersion;

    public SingleModeBannerABTestService(FeatureToggleService featureToggleService,
                                         LocalAppConfigRepository appConfigRepository,
                                         AppVersion appVersion) {
        this.featureToggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
        this.appVersion = appVersion;
    }

    public final boolean isEnabled() {
        // Example: a non-pro build with the banner toggle on, bypass off and tag
        // "AB_SINGLE_BANNER" gives true. The same build with the banner toggle off gives false
        // without reading the tag.
        return !appVersion.isPro() && isBannerToggleEnabled() && isBannerVariantEnabled();
    }

    private final boolean isBannerVariantEnabled() {
        return isBypassEnabled() || hasSingleBannerTag();
    }

    private final boolean isBannerToggleEnabled() {
        // blockingGet holds the calling thread until the toggle is found.
        return featureToggleService.findToggle(Tags.IS_BANNER_SINGLE_MODE_ENABLED.getValue())
                .blockingGet()
                .isEnabled();
    }


    private final boolean isBypassEnabled() {
        return featureToggleService.findToggle(Tags.IS_BANNER_SINGLE_MODE_BY_PASS_ENABLED.getValue())
                .blockingGet()
                .isEnabled();
    }


    // True when the stored config has a tag containing the AB prefix.
    private final boolean hasSingleBannerTag() {
        // orElse unwraps the nested Optional, so a missing config and a missing tag both become
        // empty.
        Optional tag = (Optional) appConfigRepository.getFromDisk()
                .map(SingleModeBannerABTestService$TagSelector.INSTANCE)
                .orElse(Optional.empty());

        tag = tag.filter(SingleModeBannerABTestService$TagFilter.INSTANCE);
        return tag.isPresent();
    }
}
