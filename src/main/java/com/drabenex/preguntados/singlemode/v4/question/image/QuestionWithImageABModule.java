/*
 * Builds the A/B test service for image questions and wires it to the toggles service from
 * TogglesModule; the static abTestService delegates to the single Companion instance.
 */
package com.drabenex.preguntados.singlemode.v4.question.image;

import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.QuestionWithImageABTestService;
import com.drabenex.preguntados.toggles.TogglesModule;

public final class QuestionWithImageABModule {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {

        }

        /**
         * Each call creates a new service instance, and nothing is cached here.
         */
        public final QuestionWithImageABTestService abTestService() {
            return new QuestionWithImageABTestService(TogglesModule.Companion.getTogglesService());
        }
    }

    /**
     * The private constructor keeps the module from being instantiated, so it is reached only
     * through its static members.
     */
    private QuestionWithImageABModule() {

    }

    public static final QuestionWithImageABTestService abTestService() {
        return Companion.abTestService();
    }
}
