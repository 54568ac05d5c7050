/*
 * Wires the right-answer tutorial's presenter and its preference-backed event store through one
 * shared INSTANCE whose constructor is private. createPresenter gives the presenter the view, the
 * callback, a fresh RightAnswerTutorialEvents from createSharedPreferences, and an analytics
 * tracker. That tracker combines RightAnswerFactory's tracker with the context from
 * AndroidComponentsFactory.
 */
package com.drabenex.preguntados.rightanswer.tutorial.infrastructure.factory;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerAnalyticsTracker;
import com.drabenex.preguntados.rightanswer.tutorial.infrastructure.service.RightAnswerTutorialEvents;
import com.drabenex.preguntados.rightanswer.tutorial.infrastructure.service.RightAnswerTutorialSharedPreferences;
import com.drabenex.preguntados.rightanswer.tutorial.presentation.RightAnswerTutorialCallback;
import com.drabenex.preguntados.rightanswer.tutorial.presentation.RightAnswerTutorialContract$Presenter;
import com.drabenex.preguntados.rightanswer.tutorial.presentation.RightAnswerTutorialContract$View;
import com.drabenex.preguntados.rightanswer.tutorial.presentation.presenter.RightAnswerTutorialPresenter;

public final class RightAnswerTutorialFactory {
    public static final RightAnswerTutorialFactory INSTANCE = new RightAnswerTutorialFactory();

    private RightAnswerTutorialFactory() {
    }

    public final RightAnswerTutorialContract$Presenter createPresenter(RightAnswerTutorialContract$View view, RightAnswerTutorialCallback mainView) {
        // Every call creates a new events object and a new tracker around whatever
        // RightAnswerFactory and AndroidComponentsFactory supply.
        return new RightAnswerTutorialPresenter(view, mainView, createSharedPreferences(), new RightAnswerAnalyticsTracker(RightAnswerFactory.INSTANCE.createAnalyticsTracker(), AndroidComponentsFactory.provideContext()));
    }

    /**
     * Static, so it can be called without INSTANCE; it wraps the user feature preferences from
     * RightAnswerFactory in the tutorial's events type.
     */
    public static final RightAnswerTutorialEvents createSharedPreferences() {
        return new RightAnswerTutorialSharedPreferences(RightAnswerFactory.INSTANCE.createUserFeaturePreferences());
    }
}
