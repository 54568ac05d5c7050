/*
 * Decides whether the daily question button is visible and what badge it shows. Each feature
 * status event from the injected stream goes through handleFeatureStatus. Without a
 * DAILY_QUESTION_V1 feature the button is hidden. Otherwise the v1 and v2 toggles are fetched, and
 * ToggleEnabledConsumer calls showButton with the feature's notification count or calls
 * hideButton. All subscriptions live in one CompositeDisposable, filled by onViewReady and cleared
 * by onViewReleased. Errors from either stream are only logged and leave the button as it was.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.service.DailyQuestionEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

public final class DailyQuestionButtonPresenter implements DailyQuestionButtonContract.Presenter {
    private final DailyQuestionButtonAnalyticsContract analytics;
    private final CompositeDisposable disposables;
    private final DailyQuestionEvents dailyQuestionEvents;
    private final FeatureToggleService featureToggleService;
    private final Observable<FeatureStatusEvent> featureStatus;
    /**
     * Set by showButton and read by onButtonClicked to report whether a badge was visible at click
     * time.
     */
    private boolean hasNotifications;
    /**
     * The pending toggle lookup for the latest feature event, kept so that a newer event can
     * cancel it.
     */
    private Disposable toggleLookup;
    private final DailyQuestionButtonContract.View view;

    public DailyQuestionButtonPresenter(DailyQuestionButtonContract.View view, FeatureToggleService featureToggleService, Observable<FeatureStatusEvent> featureStatus, DailyQuestionButtonAnalyticsContract analytics, DailyQuestionEvents dailyQuestionEvents) {
        this.view = view;
        this.featureToggleService = featureToggleService;
        this.featureStatus = featureStatus;
        this.analytics = analytics;
        this.dailyQuestionEvents = dailyQuestionEvents;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onViewReady() {
        // Each call adds one more subscription, and onViewReleased clears them.
        this.disposables.add(this.featureStatus.compose(RXUtils.applySchedulers()).subscribe(new FeatureStatusConsumer(this), new FeatureStatusErrorConsumer(this)));
    }

    final void handleFeatureStatus(FeatureStatusEvent featureStatusEvent) {
        // CompositeDisposable.remove also disposes the lookup, so a slower answer for an older
        // event cannot overwrite the state chosen for this one.
        if (this.toggleLookup != null) {
            this.disposables.remove(this.toggleLookup);
            this.toggleLookup = null;
        }
        Feature feature = featureStatusEvent.findFeature(Feature.Type.DAILY_QUESTION_V1);
        if (feature != null) {
            showFeatureButton(feature);
            return;
        }
        hideButton();
    }

    private final void showFeatureButton(Feature feature) {
        this.toggleLookup = observeButtonEnabled().compose(RXUtils.applySingleSchedulers()).subscribe(new ToggleEnabledConsumer(this, feature), new ToggleErrorConsumer(this));
        this.disposables.add(this.toggleLookup);
    }

    final void hideButton() {
        this.view.hide();
    }

    final void showButton(int i) {
        this.view.show();
        // The show event is tracked only while dailyQuestionEvents reports that the button was
        // never displayed, not on every show.
        if (!this.dailyQuestionEvents.wasButtonDisplayed()) {
            this.analytics.trackShowDashButton();
            this.dailyQuestionEvents.saveButtonDisplayed();
        }
        // A count of 3 shows a badge of 3, while zero or a negative count hides the badge.
        if (i > 0) {
            this.hasNotifications = true;
            this.view.showNotifications(i);
            return;
        }
        this.hasNotifications = false;
        this.view.hideNotifications();
    }

    // The button is enabled only while the v1 toggle is on and the v2 toggle is off
    private final Single<Boolean> observeButtonEnabled() {
        return observeV1Enabled().flatMap(new V2EnabledObserver(this));
    }

    private final Single<Boolean> observeV1Enabled() {
        return this.featureToggleService.findToggle(Tags.IS_DAILY_QUESTION_V1_ENABLED.getValue()).map(ToggleEnabledMapper.INSTANCE);
    }

    final Single<Boolean> observeV2Enabled() {
        return this.featureToggleService.findToggle(Tags.IS_DAILY_QUESTION_V2_ENABLED.getValue()).map(ToggleDisabledMapper.INSTANCE);
    }

    @Override
    public void onViewReleased() {
        // Using clear rather than dispose keeps the container usable, so a re-attached view can
        // subscribe again through onViewReady.
        this.disposables.clear();
    }

    @Override
    public void onButtonClicked() {
        this.analytics.trackClickDashButton(this.hasNotifications);
        this.view.openDailyQuestion();
    }

    final void logError(Throwable throwable) {
        Log.e("DailyQuestionButton", "error al intentar mostrar el boton", throwable);
    }
}
