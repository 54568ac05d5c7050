/*
 * Decides whether the topics attempts feature is on: a feature toggle must be enabled, and the
 * check-tag service must not report the ATTEMPTS_OFF tag.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.main;

import com.drabenex.preguntados.abtest.CheckTagService;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IsAttemptsFeatureEnabled {

    public final boolean invoke() {
        // && short-circuits, so the tag service is queried only when the toggle is on.
        return this.featureToggleService.isToggleEnabled(toggleKey)
                && !this.checkTagService.invoke("ATTEMPTS_OFF");
    }

    public static final IsAttemptsFeatureEnabled.Companion Companion;

    private final FeatureToggleService featureToggleService;
    private final CheckTagService checkTagService;
    /**
     * Read once from Tags in the static initializer and shared by every instance and the
     * Companion.
     */
    private final static String toggleKey;

    static {
        // Set together with toggleKey when the class loads, before any instance exists.
        Companion = new IsAttemptsFeatureEnabled.Companion((DefaultConstructorMarker) null);
        toggleKey = Tags.IS_TOPICS_ATTEMPTS_ENABLED.getValue();
    }

    public IsAttemptsFeatureEnabled(@NotNull FeatureToggleService featureToggleService,
                                    @NotNull CheckTagService checkTagService) {
        super();
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(checkTagService, "checkTagService");
        this.featureToggleService = featureToggleService;
        this.checkTagService = checkTagService;
    }

    public static final class Companion {

        @NotNull
        public final String getTOGGLE_KEY() {
            // Exposes the same key that invoke checks, for callers outside the class.
            return IsAttemptsFeatureEnabled.toggleKey;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
