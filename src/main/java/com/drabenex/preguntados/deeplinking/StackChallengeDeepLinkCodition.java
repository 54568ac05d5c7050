/*
 * A deep-link condition that holds only while the stack challenge v2 toggle is enabled in the
 * injected FeatureToggleService. The Context argument is ignored.
 */
package com.drabenex.preguntados.deeplinking;

import android.content.Context;

import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

public final class StackChallengeDeepLinkCodition implements DeepLinkCondition {

    public StackChallengeDeepLinkCodition(FeatureToggleService featureToggleService) {
        this.featureToggleService = featureToggleService;
    }

    @Override
    public boolean checkCondition(Context context) {
        // The result is read from the service on every check, so a toggle change takes effect on
        // the next call.
        return featureToggleService.isToggleEnabled(Tags.IS_STACK_CHALLENGE_V2_ENABLED.getValue());
    }

    private final FeatureToggleService featureToggleService;
}
