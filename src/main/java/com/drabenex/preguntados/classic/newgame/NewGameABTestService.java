/*
 * Decides which new game screen variant a player gets by combining feature toggles with the A/B
 * group named in the tag of the app config stored on disk. Group membership is read again from the
 * repository on every check, so nothing is cached between calls.
 */
package com.drabenex.preguntados.classic.newgame;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class NewGameABTestService {

    private final FeatureToggleService toggleService;
    private final LocalAppConfigRepository appConfigRepository;

    public NewGameABTestService(FeatureToggleService featureToggleService,
                                LocalAppConfigRepository appConfigRepository) {
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        this.toggleService = featureToggleService;
        this.appConfigRepository = appConfigRepository;
    }

    public final boolean isTagged() {
        // A player counts as tagged when placed in either arm: the enabled group or the control
        // group.
        return isInAbGroup("NEW_GAME_VS_ENABLED") || isInAbGroup("NEW_GAME_VS_CONTROL");
    }

    public final boolean isNewGameRedesignEnabled() {
        boolean isRedesignEnabled = toggleService.isToggleEnabled(Tags.IS_NEW_GAME_REDESIGN_ENABLED.getValue());
        boolean canBypassAbGroup = isInAbGroup("NEW_GAME_VS_ENABLED") ||
                toggleService.isToggleEnabled(Tags.IS_NEW_GAME_REDESIGN_AB_BYPASS_ENABLED.getValue());
        // Both conditions must hold. For example, with the redesign toggle on, a control-group tag
        // and the bypass toggle off, the result is false. Turning the bypass toggle on makes it
        // true.
        return isRedesignEnabled && canBypassAbGroup;
    }

    /**
     * True when the new game screen offers the classic mode only (its challenge mode hidden), by the
     * "is_new_game_only_classic_enabled" toggle.
     */
    public final boolean isOnlyClassicEnabled() {
        return toggleService.isToggleEnabled("is_new_game_only_classic_enabled");
    }

    private boolean isInAbGroup(String abGroupName) {
        // A missing config and a config without a tag both collapse to an empty Optional through
        // orElse. The filter then keeps the tag only if it starts with the group name, ignoring
        // case.
        Optional<String> appConfigTag = ((Optional<String>) appConfigRepository.getFromDisk()
                .map(AppConfigTagMapper.INSTANCE)
                .orElse(Optional.empty()))
                .filter(new AbGroupTagMatcher(abGroupName));
        Intrinsics.checkExpressionValueIsNotNull(appConfigTag, "appConfigRepository.from…With(abGroupName, true) }");
        return appConfigTag.isPresent();
    }

}
