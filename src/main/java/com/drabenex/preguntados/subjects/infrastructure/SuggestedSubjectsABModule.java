/*
 * Static entry point that builds an IsQuestionSubjectsEnabled from the toggles service exposed by
 * TogglesModule's companion. The outer class cannot be instantiated, and its static
 * createABTestService only forwards to the Companion singleton.
 */
package com.drabenex.preguntados.subjects.infrastructure;

import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SuggestedSubjectsABModule {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private SuggestedSubjectsABModule() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new instance on every call, and nothing is cached.
         */
        public final IsQuestionSubjectsEnabled createABTestService() {
            return new IsQuestionSubjectsEnabled(TogglesModule.Companion.getTogglesService());
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final IsQuestionSubjectsEnabled createABTestService() {
        return Companion.createABTestService();
    }
}
