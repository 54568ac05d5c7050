/*
 * Builds the IsQuestionSubjectsEnabled service on top of the toggles service that TogglesModule
 * supplies. The static factory delegates to a single Companion instance, in the style of a Kotlin
 * companion object, and the private constructor keeps the module itself from being instantiated.
 */
package com.drabenex.preguntados.subjects;

import com.drabenex.preguntados.subjects.infrastructure.IsQuestionSubjectsEnabled;
import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SuggestedSubjectsABModule {
    public static final Companion Companion = new Companion(null);

    private SuggestedSubjectsABModule() {
    }

    public static final IsQuestionSubjectsEnabled createABTestService() {
        return Companion.createABTestService();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call returns a new IsQuestionSubjectsEnabled, so callers that need one instance
         * must keep it themselves.
         */
        public final IsQuestionSubjectsEnabled createABTestService() {
            return new IsQuestionSubjectsEnabled(TogglesModule.Companion.getTogglesService());
        }

        // Kotlin's marker constructor, used to create the Companion instance
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
