/*
 * Presenter for the crown league button that keeps the latest tournament status and badge state
 * from feature status events. The constructor subscribes to the stream at once; each event either
 * shows the button, updates the badge, records the status and tracks a show, or hides the button
 * when no classic tournament feature is present. A click reports the badge state and then routes
 * by the stored status to collect, dismiss, ranking or join, hiding the button for a null or
 * unknown status. onViewReleased clears the subscription.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.presentation;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.analytics.ClassicTournamentButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public final class ClassicTournamentButtonPresenter implements ClassicTournamentContract.Presenter {

    private final ClassicTournamentContract.View view;

    private final Observable<FeatureStatusEvent> featureStatus;
    private final ClassicTournamentButtonAnalyticsContract analytics;
    private final CompositeDisposable compositeDisposable;

    /**
     * Value under the key "status" in the tournament feature's data from the last event that had
     * one; null until such an event arrives, and kept as it was when a later event hides the
     * button.
     */
    private String tournamentStatus;
    /**
     * Badge state from the last tournament feature, read on click for the navigation notification.
     */
    private boolean hasBadge;

    private final GameModeButtonNotifier eventsNotifier;

    public ClassicTournamentButtonPresenter(ClassicTournamentContract.View view,
                                            Observable<FeatureStatusEvent> featureStatus,
                                            ClassicTournamentButtonAnalyticsContract analytics,
                                            GameModeButtonNotifier eventsNotifier) {
        this.view = view;
        this.featureStatus = featureStatus;
        this.analytics = analytics;
        this.eventsNotifier = eventsNotifier;

        this.compositeDisposable = new CompositeDisposable();

        // There is no separate request call, so events start flowing as soon as the presenter
        // exists and stop only on onViewReleased.
        subscribeToFeatureStatus();
    }

    private void subscribeToFeatureStatus() {
        Disposable disposable = featureStatus
                .compose(RXUtils.applySchedulers())
                .subscribe(new Consumer<FeatureStatusEvent>() {
                    @Override
                    public final void accept(FeatureStatusEvent it) {
                        ClassicTournamentButtonPresenter classicTournamentButtonPresenter = ClassicTournamentButtonPresenter.this;
                        classicTournamentButtonPresenter.updateButton(it);
                    }
                });
        // Holding the subscription in the composite lets onViewReleased dispose it with a single
        // clear.
        compositeDisposable.add(disposable);
    }

    private void updateButton(FeatureStatusEvent event) {
        Feature tournamentFeature = findClassicTournament(event);
        if (tournamentFeature != null) {
            // The status is stored before the badge and show calls, so a click after this event
            // routes by it; analytics records a show on every event that carries the feature, not
            // just the first.
            tournamentStatus = tournamentFeature.getData().get("status");

            updateNotification(tournamentFeature.getNotificationCount());
            analytics.trackShowButton();
            view.showButton();

        } else {
            // The stored status and badge flag are not reset here, so a later click still routes
            // by the old values.
            view.hideButton();
        }
    }

    public void onButtonClicked() {
        // The notification is sent before the switch, so it goes out even when the status leads to
        // hiding the button.
        eventsNotifier.notifyCrownLeagueNavigation(hasBadge);
        String status = tournamentStatus;
        if (status != null) {
            // String switch matching is exact and case-sensitive, so for example "IN_PROGRESS"
            // opens ranking while "in_progress" falls to the default and hides the button.
            switch (status) {
                case "PENDING_COLLECT":
                    view.goToCollectView();
                    return;
                case "PENDING_DISMISS":
                    view.goToDismissView();
                    return;
                case "IN_PROGRESS":
                    view.goToRankingView();
                    return;
                case "NEW":
                    view.goToJoinView();
                    return;
                default:
                    break;
            }
        }

        // Reached for a null status or any value outside the four cases.
        view.hideButton();
    }

    public void onViewReleased() {
        compositeDisposable.clear();
    }

    private void updateNotification(int notificationCount) {
        // For example, a count of 2 sets hasBadge and shows the badge, while 0 or any negative
        // count clears it.
        if (notificationCount > 0) {
            hasBadge = true;
            view.showNotification();
        } else {
            hasBadge = false;
            view.hideNotification();
        }
    }

    private Feature findClassicTournament(FeatureStatusEvent event) {
        // Linear search that returns the first available feature whose isClassicTournament is
        // true, or null when the list is empty or none match.
        Iterator it = event.getAvailableFeatures().iterator();
        Feature element;
        do {
            if (!it.hasNext()) return null;
            element = (Feature) it.next();
        } while (!element.isClassicTournament());

        return element;
    }

}
