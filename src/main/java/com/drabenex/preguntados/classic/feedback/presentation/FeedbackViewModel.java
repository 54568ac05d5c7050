/*
 * Holds the feedback screen's state. On creation it maps the game and both user objects into a
 * Feedback, republishes it when the user skips, and emits a close event once the animations are
 * over. A single animationsEnded flag decides both the animation duration handed to the mapper and
 * what a click does.
 */
package com.drabenex.preguntados.classic.feedback.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.classic.feedback.domain.service.AnalyticsTracker;
import com.drabenex.preguntados.classic.feedback.presentation.model.CloseNavigationEvent;
import com.drabenex.preguntados.classic.feedback.presentation.model.Feedback;
import com.drabenex.preguntados.classic.feedback.presentation.model.NavigationEvent;
import com.drabenex.preguntados.classic.feedback.presentation.model.mapper.FeedbackMapper;
import com.drabenex.preguntados.datasource.dto.GameDTO;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackViewModel extends ViewModel {

    private final AppUser appUser;
    /**
     * False until the animations finish or a click skips them; nothing here sets it back to false.
     */
    private boolean animationsEnded;
    private final AnalyticsTracker analyticsTracker;
    private final GameDTO game;
    private final FeedbackMapper mapper;
    private final UserDTO user;
    private final MutableLiveData<Feedback> feedbackData;
    private final MutableLiveData<NavigationEvent> navigationEvents;

    public FeedbackViewModel(AppUser myAppUser, UserDTO myUser, GameDTO gameDTO, FeedbackMapper mapper, AnalyticsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(myAppUser, "myAppUser");
        Intrinsics.checkParameterIsNotNull(myUser, "myUser");
        Intrinsics.checkParameterIsNotNull(gameDTO, "gameDTO");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.appUser = myAppUser;
        this.user = myUser;
        this.game = gameDTO;
        this.mapper = mapper;
        this.analyticsTracker = analyticsTracker;
        this.feedbackData = new MutableLiveData<>();
        this.navigationEvents = new MutableLiveData<>();
        // Loaded in the constructor, so the LiveData already holds a Feedback built with the 4000
        // ms duration before any observer subscribes; setValue requires this to run on the main
        // thread.
        loadFeedback();
    }

    private final void navigateClose() {
        // The close event is a single shared instance, so every close publishes the same object.
        this.navigationEvents.setValue(CloseNavigationEvent.INSTANCE);
    }

    // Once the animations have ended (or were skipped) the feedback is shown without animating
    private final long getAnimationDuration() {
        return this.animationsEnded ? 0L : 4000L;
    }

    private final void trackShowEvent() {
        this.analyticsTracker.trackShow(this.game.getId());
    }

    private final void trackSkipEvent() {
        this.analyticsTracker.trackSkip(this.game.getId());
    }

    private final void loadFeedback() {
        this.feedbackData.setValue(this.mapper.toFeedback(getAnimationDuration(), this.appUser, this.user, this.game));
    }

    public final LiveData<Feedback> getFeedback() {
        return this.feedbackData;
    }

    public final LiveData<NavigationEvent> getNavigation() {
        return this.navigationEvents;
    }

    public final void onAnimationsEnded() {
        animationsEnded = true;
    }

    /**
     * A first click during the animations marks them ended, tracks a skip and republishes the
     * feedback with a duration of 0. Any later click, or a click after onAnimationsEnded, emits
     * the close event instead.
     */
    public final void onClicked() {
        if (this.animationsEnded) {
            navigateClose();
            return;
        }
        this.animationsEnded = true;
        trackSkipEvent();
        loadFeedback();
    }

    public final void onShow() {
        trackShowEvent();
    }
}
