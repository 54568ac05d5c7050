/*
 * Decides whether a gated feature is on by combining remote feature toggles with the A/B tag
 * stored in the on-disk app config. isEnabled needs the params' toggle tag to be on, and then
 * either the bypass toggle on or the stored tag containing the params' prefix. Toggle lookups use
 * blockingGet, so one isEnabled call can block its thread for two toggle lookups and a disk read.
 */
package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public class ABTestService {
    private final LocalAppConfigRepository appConfigRepository;
    private final FeatureToggleService featureToggleService;
    private final ABTestParams abTestParams;

    public ABTestService(FeatureToggleService featureToggleService, LocalAppConfigRepository appConfigRepository, ABTestParams abTestParams) {
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        Intrinsics.checkParameterIsNotNull(abTestParams, "abTestParams");
        this.featureToggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
        this.abTestParams = abTestParams;
    }

    /**
     * The bypass is checked first, so when it is on the disk config is never read.
     */
    private final boolean isBypassOrAbTestEnabled() {
        return isBypassToggleEnabled() || isInAbTestGroup();
    }

    private final boolean isBypassToggleEnabled() {
        return this.featureToggleService.findToggle(this.abTestParams.getBypassTag()).blockingGet().isEnabled();
    }

    private final boolean isToggleTagEnabled() {
        return this.featureToggleService.findToggle(this.abTestParams.getToggleTag()).blockingGet().isEnabled();
    }

    /**
     * getFromDisk yields an Optional config, and mapping it to its tag gives a nested Optional
     * that orElse flattens, so a missing config and a missing tag both give false. The prefix
     * match is case-sensitive and may sit anywhere in the tag: prefix "ab_" matches "x_ab_1" but
     * not "AB_1".
     */
    private final boolean isInAbTestGroup() {
        // Present only when the stored config carries a tag starting with the A/B test prefix
        Optional<String> matchingTag = this.appConfigRepository.getFromDisk()
                .map(ABTestConfigTagMapper.INSTANCE)
                .orElse(Optional.empty())
                .filter(new Predicate<String>() {
                    @Override // com.annimon.stream.function.Predicate
                    public final boolean test(String tag) {
                        Intrinsics.checkParameterIsNotNull((Object) tag, "tag");
                        return StringsKt.contains((CharSequence) tag, ABTestService.this.abTestParams.getAbTagPrefix(), false);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull((Object) matchingTag, "appConfigRepository.from\u2026TestParams.abTagPrefix) }");
        return matchingTag.isPresent();
    }

    /**
     * The && short-circuits: with the toggle tag off, neither the bypass toggle nor the disk
     * config is consulted.
     */
    public final boolean isEnabled() {
        return isToggleTagEnabled() && isBypassOrAbTestEnabled();
    }
}
