/*
 * Controls the Single Mode Topics button's visibility, badge and taps. Visibility is decided in
 * two stages. onButtonRequested and every dashboard event call refreshButton, which requires the
 * v1 toggle on and the v3 toggle off before subscribing to feature status events. Each such event
 * then shows the button only if it contains the SINGLE_MODE_TOPICS_V1 feature. The dashboard
 * registration starts in the constructor, and onViewDestroyed clears the feature subscription and
 * disposes that registration.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.button;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.IsTimeToNotify;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdates;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class SingleModeTopicsButtonPresenter implements SingleModeTopicsButtonContract.Presenter {

    private final Observable<FeatureStatusEvent> featureStatusObservable;
    private final IsTimeToNotify isTimeToNotify;
    private final TogglesService togglesService;
    private final DashboardUpdates dashboardUpdates;
    private final SoundPlayer soundPlayer;
    final SingleModeTopicsButtonContract.View view;
    /**
     * Stays false until showButton first runs updateBadge, so a tap before that is tracked as not
     * notifying.
     */
    private boolean shouldNotify;
    private final SingleModeTopicsAnalytics analytics;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * registerForDashboardUpdates uses it.
     */
    private final Function1<DashboardEvent, Unit> dashboardListener = new DashboardListener(this);
    /**
     * Null only if register returned null, which is why onViewDestroyed checks it.
     */
    private Disposable dashboardSubscription;


    public SingleModeTopicsButtonPresenter(SingleModeTopicsButtonContract.View view,
                                           SoundPlayer soundPlayer,
                                           TogglesService toggleService,
                                           SingleModeTopicsAnalytics analytics,
                                           IsTimeToNotify isTimeToNotify,
                                           Observable<FeatureStatusEvent> featureStatusObservable,
                                           DashboardUpdates dashboardUpdates) {
        this.view = view;
        this.soundPlayer = soundPlayer;
        this.togglesService = toggleService;
        this.analytics = analytics;
        this.isTimeToNotify = isTimeToNotify;
        this.featureStatusObservable = featureStatusObservable;
        this.dashboardUpdates = dashboardUpdates;
        registerForDashboardUpdates();
    }

    private void registerForDashboardUpdates() {
        dashboardSubscription = dashboardUpdates.register(dashboardListener);
    }

    private void subscribeToFeatureStatus() {
        // Each call replaces the previous subscription. It stays alive until the set is cleared
        // again.
        disposables.clear();
        // FeatureStatusListener forwards every emitted event to handleFeatureStatus.
        disposables.add(featureStatusObservable.compose(RXUtils.applySchedulers()).subscribe(new FeatureStatusListener(this)));
    }

    @Override
    public void onViewCreated() {
        //Nothing to do here.
    }

    @Override
    public void onButtonClicked() {
        // Tracking and sound happen even when the view is inactive; only navigation is gated on
        // withActiveView.
        analytics.trackTapButton(shouldNotify);
        soundPlayer.playButtonFeedback();
        withActiveView(view -> {
            view.goToMainActivity();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onButtonRequested() {
        refreshButton();
    }

    @Override
    public void onViewDestroyed() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so a later refreshButton
        // can subscribe again.
        disposables.clear();
        if (dashboardSubscription != null) dashboardSubscription.dispose();
    }

    private void handleFeatureStatus(FeatureStatusEvent event) {
        // A null result means the event does not list the v1 feature, and the button is hidden.
        if(event.findFeature(Feature.Type.SINGLE_MODE_TOPICS_V1) != null) {
            showButton();
        } else {
            hideButtonView();
        }
    }

    private void refreshButton() {
        if (shouldShowButton()) {
            subscribeToFeatureStatus();
        } else {
            // Clearing first stops any feature event that arrives later from showing the button
            // again while the toggles say hide.
            disposables.clear();
            hideButtonView();
        }
    }

    /**
     * Order matters: analytics, then visibility, then the badge, which also sets shouldNotify for
     * later taps.
     */
    public final void showButton() {
        analytics.trackShowButton();
        view.showButton();
        updateBadge();
    }

    private void hideButtonView() {
        view.hideButton();
    }

    private boolean shouldShowButton() {
        // With v1 on and v3 off the button can show; with both on it hides, so v3 takes
        // precedence. A missing toggle counts as off.
        return isV1Enabled() && !isV3Enabled();
    }

    private boolean isV1Enabled() {
        return togglesService.find("is_single_mode_topics_v1_enabled", false).isEnabled();
    }

    private boolean isV3Enabled() {
        return togglesService.find("is_single_mode_topics_v3_enabled", false).isEnabled();
    }

    private void updateBadge() {
        // The time is checked only when the button is shown, so the badge does not change until
        // the next showButton.
        shouldNotify = isTimeToNotify.invoke(DateTime.now());
        if (shouldNotify) {
            view.showBadge();
        } else if (!shouldNotify) {
            view.hideBadge();
        }
    }

    private void withActiveView(Function1<? super SingleModeTopicsButtonContract.View, Unit> action) {
        // For SingleModeTopicsButtonView this means attached to a window, so no navigation starts
        // from a detached view.
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    private static class FeatureStatusListener implements Consumer<FeatureStatusEvent> {
        private final SingleModeTopicsButtonPresenter presenter;

        public FeatureStatusListener(SingleModeTopicsButtonPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(FeatureStatusEvent value) {
            presenter.handleFeatureStatus(value);
        }
    }

    private static class DashboardListener implements Function1<DashboardEvent, Unit> {

        private final SingleModeTopicsButtonPresenter presenter;

        public DashboardListener(SingleModeTopicsButtonPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Unit invoke(DashboardEvent updateDashboard) {
            // Every dashboard event, whatever its kind, re-runs the toggle check and may
            // resubscribe or hide the button.
            presenter.refreshButton();
            return Unit.INSTANCE;
        }
    }
}
