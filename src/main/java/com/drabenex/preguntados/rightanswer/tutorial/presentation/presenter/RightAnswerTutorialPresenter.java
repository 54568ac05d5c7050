/*
 * Presenter for the tutorial screen. It marks the tutorial as seen and tracks it as soon as the
 * view is created. It closes the view and tells the host when the continue button is pressed. It
 * keeps no state of its own beyond its four collaborators.
 */
package com.drabenex.preguntados.rightanswer.tutorial.presentation.presenter;

import com.drabenex.preguntados.rightanswer.tracker.core.RightAnswerTracker;
import com.drabenex.preguntados.rightanswer.tutorial.infrastructure.service.RightAnswerTutorialEvents;
import com.drabenex.preguntados.rightanswer.tutorial.presentation.RightAnswerTutorialCallback;
import com.drabenex.preguntados.rightanswer.tutorial.presentation.RightAnswerTutorialContract$Presenter;
import com.drabenex.preguntados.rightanswer.tutorial.presentation.RightAnswerTutorialContract$View;

public final class RightAnswerTutorialPresenter implements RightAnswerTutorialContract$Presenter {

    private final RightAnswerTutorialContract$View view;
    private final RightAnswerTutorialEvents events;
    private final RightAnswerTracker tracker;
    private final RightAnswerTutorialCallback callback;

    /**
     * The parameter mainView becomes the callback and localPreferences becomes the events store,
     * so argument order must match this signature.
     */
    public RightAnswerTutorialPresenter(RightAnswerTutorialContract$View view,
                                        RightAnswerTutorialCallback mainView,
                                        RightAnswerTutorialEvents localPreferences,
                                        RightAnswerTracker tracker) {
        this.view = view;
        this.callback = mainView;
        this.events = localPreferences;
        this.tracker = tracker;
    }

    @Override
    public void continueButtonPressed() {
        // The view is closed before the host is told, so the host's reaction runs after the
        // dismiss call.
        view.dismiss();
        callback.rightAnswerTutorialClosed();
    }

    @Override
    public void onViewCreated() {
        // The flag is saved on creation, not on continue, so leaving the tutorial without pressing
        // continue still counts it as seen.
        events.saveUserSawTutorial();
        tracker.trackTutorialSeen();
    }
}
