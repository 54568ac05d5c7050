/*
 * Answers toggle questions from remote feature toggles and, for A/B-gated features, from the tag
 * of the config saved on disk. The one-argument invoke checks only the named toggle. The
 * three-argument form also needs an A/B group match or an enabled bypass toggle.
 */
package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class IsToggleEnabled {
    private final LocalAppConfigRepository appConfigRepository;
    private final FeatureToggleService featureToggleService;

    public IsToggleEnabled(FeatureToggleService featureToggleService, LocalAppConfigRepository appConfigRepository) {
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        this.featureToggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
    }

    private final boolean isFeatureToggleOn(String toggleName) {
        return this.featureToggleService.findToggle(toggleName).blockingGet().isEnabled();
    }

    /**
     * Group matching ignores case and finds the name anywhere in the tag. An absent config or an
     * absent tag yields false.
     */
    private final boolean isInAbGroup(String abGroupName) {
        Optional<String> matchingTag = this.appConfigRepository.getFromDisk()
                .map(ToggleConfigTagMapper.INSTANCE)
                .orElse(Optional.empty())
                .filter(new AbGroupTagMatcher(abGroupName));
        Intrinsics.checkExpressionValueIsNotNull((Object) matchingTag, "appConfigRepository.from\u2026ains(abGroupName, true) }");
        return matchingTag.isPresent();
    }

    public final boolean invoke(String toggleName) {
        Intrinsics.checkParameterIsNotNull(toggleName, "toggleName");
        return isFeatureToggleOn(toggleName);
    }

    public final boolean invoke(String toggleName, String bypassName, String abGroupName) {
        Intrinsics.checkParameterIsNotNull(toggleName, "toggleName");
        Intrinsics.checkParameterIsNotNull(bypassName, "bypassName");
        Intrinsics.checkParameterIsNotNull(abGroupName, "abGroupName");
        // Order matters for cost: the main toggle gates everything, then the disk tag is checked
        // before the bypass lookup, so a group member never triggers the second toggle fetch.
        // Example: with the main toggle on, tag "beta_Group_A" and group "group_a", the result is
        // true without the bypass being read.
        if (isFeatureToggleOn(toggleName)) {
            return isInAbGroup(abGroupName) || isFeatureToggleOn(bypassName);
        }
        return false;
    }
}
