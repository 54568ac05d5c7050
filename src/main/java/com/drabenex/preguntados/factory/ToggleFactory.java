/*
 * Creates a FeatureToggleService from the application Context and leaves the construction itself
 * to FeatureToggleFactory.
 */
package com.drabenex.preguntados.factory;

import android.content.Context;

import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleFactory {
    public static final Companion Companion = new Companion(null);

    public static final FeatureToggleService createFeatureToggleService() {
        return Companion.createFeatureToggleService();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Nothing is cached here, because every call asks FeatureToggleFactory again, so callers
         * that need one shared service must keep it themselves. A null context from
         * AndroidComponentsFactory fails at the check before the factory is called.
         */
        public final FeatureToggleService createFeatureToggleService() {
            FeatureToggleFactory.Companion companion = FeatureToggleFactory.Companion;
            Context provideContext = AndroidComponentsFactory.provideContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) provideContext, "AndroidComponentsFactory.provideContext()");
            return companion.createFeatureToggleService(provideContext);
        }

        /**
         * The static field initializer calls this and passes null; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
