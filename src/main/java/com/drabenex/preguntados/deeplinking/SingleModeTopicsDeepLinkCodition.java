/*
 * A deep link condition that passes only while the topics v1 feature toggle is enabled.
 */
package com.drabenex.preguntados.deeplinking;

import android.content.Context;

import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

public final class SingleModeTopicsDeepLinkCodition implements DeepLinkCondition {
    private final FeatureToggleService featureToggleService;

    public SingleModeTopicsDeepLinkCodition(FeatureToggleService featureToggleService) {
        this.featureToggleService = featureToggleService;
    }

    /**
     * The context is ignored, and the result depends only on the toggle service at call time, so
     * it can change between checks.
     */
    @Override
    public boolean checkCondition(Context context) {
        return this.featureToggleService.isToggleEnabled(Tags.IS_TOPICS_V1_ENABLED.getValue());
    }
}
