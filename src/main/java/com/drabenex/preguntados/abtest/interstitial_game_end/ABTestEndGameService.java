/*
 * Decides whether an interstitial is shown at game end, separately for leaving and for a rematch.
 * Both checks need a non-pro app version and the main end-game toggle. Each then accepts either a
 * bypass toggle or an A/B group found as a substring of the tag in the app config stored on disk.
 */
package com.drabenex.preguntados.abtest.interstitial_game_end;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.domain.Toggle;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class ABTestEndGameService {

    private final FeatureToggleService featureToggleService;
    private final LocalAppConfigRepository appConfigRepository;
    private final AppVersion appVersion;

    public ABTestEndGameService(FeatureToggleService featureToggleService, LocalAppConfigRepository appConfigRepository, AppVersion appVersion) {
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        Intrinsics.checkParameterIsNotNull(appVersion, "appVersion");
        this.featureToggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
        this.appVersion = appVersion;
    }

    public final boolean isInterstitialExitEnabled() {
        // Short-circuit order means pro builds return false without touching the toggle service or
        // the disk. Example: a non-pro user with the main toggle on, no bypass, and a tag
        // containing INTERSTITIAL_ON_END_GAME_ONLY_EXIT_ENABLED gets true here but false for
        // rematch.
        return isNotPro() && isToggleEnabled(Tags.IS_INTERSTITIAL_ON_END_GAME) && isExitBypassEnabled();
    }

    public final boolean isInterstitialRematchEnabled() {
        return isNotPro() && isToggleEnabled(Tags.IS_INTERSTITIAL_ON_END_GAME) && isRematchBypassEnabled();
    }

    private boolean isExitBypassEnabled() {
        return isToggleEnabled(Tags.IS_INTERSTITIAL_ON_END_GAME_EXIT_BYPASS) || isOnlyExitEnabled();
    }

    private boolean isRematchBypassEnabled() {
        return isToggleEnabled(Tags.IS_INTERSTITIAL_ON_END_GAME_REMATCH_BYPASS) || hasTagGroup("INTERSTITIAL_ON_END_GAME_ENABLED");
    }

    private boolean isOnlyExitEnabled() {
        // The ONLY_EXIT group string does not contain the ENABLED group string, so each needs its
        // own check; the ENABLED group opens both exit and rematch.
        return hasTagGroup("INTERSTITIAL_ON_END_GAME_ONLY_EXIT_ENABLED") || hasTagGroup("INTERSTITIAL_ON_END_GAME_ENABLED");
    }

    private boolean isNotPro() {
        return !appVersion.isPro();
    }

    // True when the app config stored on disk has a tag containing the given group
    private boolean hasTagGroup(String tagGroup) {
        // Mapping the config gives an optional of an optional tag, and orElse(Optional.empty())
        // flattens it, so no config or no tag both give false.
        Optional<String> tag = ((Optional) appConfigRepository.getFromDisk()
                .map((Function) TagMapper.INSTANCE)
                .orElse(Optional.empty()))
                .filter((Predicate) new GroupTagFilter(tagGroup));
        Intrinsics.checkExpressionValueIsNotNull(tag, "appConfigRepository.from… -> tag.contains(group) }");
        return tag.isPresent();
    }

    private boolean isToggleEnabled(Tags toggleTag) {
        // blockingGet makes each toggle lookup synchronous on the caller's thread.
        return (featureToggleService.findToggle(toggleTag.getValue()).blockingGet()).isEnabled();
    }
}
