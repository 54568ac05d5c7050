/*
 * Decides whether the global mission button appears and how it looks. A show request first reads a
 * feature toggle synchronously; if the toggle is on, the mission is fetched asynchronously. The
 * view is then shown when a mission comes back, hidden when none does, and hidden with the error
 * logged when the fetch fails. A loaded mission is kept for click tracking, and the user events
 * service records per mission id whether the button was already shown, which gates both the
 * first-show analytics event and the entry animation.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.button;

import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.infrastructure.service.UserEventsService;
import com.drabenex.preguntados.globalmission.v2.infrastructure.tracker.GlobalMissionAnalyticsTracker;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.domain.Toggle;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class MissionButtonPresenter implements MissionButtonContract.Presenter {

    /**
     * The last mission loaded. It stays null until a load succeeds and is not cleared when a later
     * load comes back empty or fails.
     */
    private Mission globalMission;
    private final MissionButtonContract.View view;
    private final FeatureToggleService featureToggleService;
    private final FindMission findMission;
    private final UserEventsService userEventsService;
    private final GlobalMissionAnalyticsTracker analyticsTracker;
    private final ExceptionLogger exceptionLogger;

    public MissionButtonPresenter(MissionButtonContract.View view, FeatureToggleService featureToggleService, FindMission findMission, UserEventsService userEventsService, GlobalMissionAnalyticsTracker analyticsTracker, ExceptionLogger exceptionLogger) {
        this.view = view;
        this.featureToggleService = featureToggleService;
        this.findMission = findMission;
        this.userEventsService = userEventsService;
        this.analyticsTracker = analyticsTracker;
        this.exceptionLogger = exceptionLogger;
    }

    /**
     * blockingGet holds the calling thread until the toggle lookup finishes, so the show decision
     * is made before any mission request starts.
     */
    private final Toggle getGlobalMissionToggle() {
        return this.featureToggleService.findToggle(Tags.IS_GLOBAL_MISSION_V2_ENABLED.getValue()).blockingGet();
    }

    /**
     * Tracking must run before the animation step, because animateButtonIfNotShown saves the
     * mission as shown. In the other order, hasButtonBeenShown would already be true and
     * trackShowButton would never fire.
     */
    private final void onMissionLoaded(Mission mission) {
        this.globalMission = mission;
        trackButtonShown(mission);
        updateNotification(mission);
        animateButtonIfNotShown(mission);
        this.view.show();
    }

    /**
     * For example, the first load of a NEW mission with id 7 plays the animation and saves id 7,
     * and every later load of id 7 takes the else branch and hides the animation.
     */
    private final void animateButtonIfNotShown(Mission mission) {
        if (!hasButtonBeenShown(mission)) {
            markButtonAsShown(mission);
        } else {
            this.view.hideMissionButtonAnimation();
        }
    }

    /**
     * Only a NEW mission gets the animation. A mission with any other status is still saved as
     * shown, just without it.
     */
    private final void markButtonAsShown(Mission mission) {
        switch (mission.getStatus()) {
            case NEW:
                this.view.showMissionButtonAnimation();
                break;
            default:
                this.view.hideMissionButtonAnimation();
                break;
        }
        this.userEventsService.saveGlobalMissionButtonHasBeenShown(mission.getId());
    }

    /**
     * The badge shows for finished missions (WON, LOST) and hides for NEW and IN_PROGRESS; any
     * other status leaves the badge as it was.
     */
    private final void updateNotification(Mission mission) {
        switch (mission.getStatus()) {
            case NEW:
            case IN_PROGRESS:
                this.view.hideMissionNotification();
                return;
            case WON:
            case LOST:
                this.view.showMissionNotification();
                return;
            default:
                return;
        }
    }

    private final void trackButtonShown(Mission mission) {
        if (!hasButtonBeenShown(mission)) {
            this.analyticsTracker.trackShowButton(mission.getId());
        }
    }

    @Override
    public void onButtonClicked() {
        // A click before any mission has loaded still navigates, but it sends no click event
        // because there is no id or status to report.
        Mission mission = this.globalMission;
        if (mission != null) {
            this.analyticsTracker.trackClickButton(mission.getId(), mission.getStatus());
        }
        this.view.goToNextView();
    }

    @Override
    public void onShowButtonRequested() {
        if (getGlobalMissionToggle().isEnabled()) {
            // The Maybe ends in exactly one of three callbacks: a mission, an error, or completion
            // without a value, which hides the button.
            this.findMission.execute().compose(RXUtils.applyMaybeSchedulers()).subscribe(new Consumer<Mission>() {
                @Override
                public final void accept(Mission mission) {
                    onMissionLoaded(mission);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    onError(throwable);
                }
            }, new Action() {
                @Override
                public final void run() {
                    hideButton();
                }
            });
        } else {
            this.view.hide();
        }
    }

    /**
     * Re-runs the whole show flow, including the blocking toggle read.
     */
    public final void refresh() {
        onShowButtonRequested();
    }

    private final boolean hasButtonBeenShown(Mission mission) {
        return this.userEventsService.hasGlobalMissionButtonBeenShown(mission.getId());
    }

    /**
     * A failed load logs the error and hides the button, while globalMission keeps any earlier
     * value.
     */
    private final void onError(Throwable throwable) {
        this.exceptionLogger.log(throwable);
        this.view.hide();
    }

    private final void hideButton() {
        this.view.hide();
    }
}
