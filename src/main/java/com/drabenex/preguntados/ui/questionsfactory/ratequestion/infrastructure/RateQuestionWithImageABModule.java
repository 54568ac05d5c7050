/*
 * Builds a RateQuestionWithImageABTestService wired to the shared toggles service. The static
 * abTestService method simply forwards to the Companion instance, which does the actual building.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.infrastructure;

import com.drabenex.preguntados.toggles.TogglesModule;

public final class RateQuestionWithImageABModule {

    public static final Companion Companion = new Companion();

    private RateQuestionWithImageABModule() {
    }

    public static final RateQuestionWithImageABTestService abTestService() {
        return Companion.abTestService();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a new service on every call, and nothing is cached here.
         */
        public final RateQuestionWithImageABTestService abTestService() {
            return new RateQuestionWithImageABTestService(TogglesModule.Companion.getTogglesService());
        }

    }

}
