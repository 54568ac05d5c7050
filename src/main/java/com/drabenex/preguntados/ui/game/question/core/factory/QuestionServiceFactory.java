/*
 * Creates the AnimationService for the question screen through one shared INSTANCE. Each call
 * builds a PiggyBankAnimationService backed by the dashboard configuration repository, using the
 * context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.ui.game.question.core.factory;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.ui.game.question.core.service.AnimationService;
import com.drabenex.preguntados.ui.game.question.infrastructure.service.PiggyBankAnimationService;

public final class QuestionServiceFactory {

    /**
     * Private, so INSTANCE is the only way to reach this factory.
     */
    private QuestionServiceFactory() {

    }

    public final AnimationService createAnimationService() {
        // Builds a new service and repository lookup on every call; nothing is cached here.
        return new PiggyBankAnimationService(
                DashboardModule.INSTANCE.provideConfigurationRepository(AndroidComponentsFactory.provideContext()));
    }

    public static final QuestionServiceFactory INSTANCE = new QuestionServiceFactory();
}
