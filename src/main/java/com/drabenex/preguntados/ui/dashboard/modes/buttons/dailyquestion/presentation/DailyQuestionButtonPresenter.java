/*
 * Decides whether the dashboard's daily question button is shown and what badge it carries. Once
 * the view is ready, it listens to feature status events. Each event that contains the daily
 * question feature starts a lookup of that feature's enable toggle. The result then either shows
 * the button with the feature's notification count or hides it. An event without the feature hides
 * the button at once. All subscriptions share one CompositeDisposable, which is cleared when the
 * view is released, and errors on either stream are only logged.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.service.DailyQuestionEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DailyQuestionButtonPresenter implements DailyQuestionButtonContract.Presenter {
    /**
     * Holds the status subscription and the current toggle lookup, so a single clear or remove
     * disposes them.
     */
    private final CompositeDisposable subscriptions;
    private final DailyQuestionButtonContract.View view;

    private final FeatureToggleService featureToggleService;

    private final Observable<FeatureStatusEvent> featureStatus;

    private final DailyQuestionButtonAnalyticsContract analytics;

    private final DailyQuestionEvents dailyQuestionEvents;
    /**
     * Set by showButton to whether the badge count was above zero; it is sent with the click
     * analytics.
     */
    private boolean hasNotifications;
    /**
     * Lookup started for the latest status event, or null before the first event or after one
     * without the feature.
     */
    private Disposable toggleLookup;

    public DailyQuestionButtonPresenter(DailyQuestionButtonContract.View view, FeatureToggleService featureToggleService, Observable<FeatureStatusEvent> featureStatus, DailyQuestionButtonAnalyticsContract analytics, DailyQuestionEvents dailyQuestionEvents) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkParameterIsNotNull(featureStatus, "featureStatus");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(dailyQuestionEvents, "dailyQuestionEvents");
        this.view = view;
        this.featureToggleService = featureToggleService;
        this.featureStatus = featureStatus;
        this.analytics = analytics;
        this.dailyQuestionEvents = dailyQuestionEvents;
        this.subscriptions = new CompositeDisposable();
    }

    public void onViewReady() {
        Consumer onFeatureStatus = new DailyQuestionButtonPresenter$FeatureStatusConsumer(this);

        Consumer onError = new DailyQuestionButtonPresenter$ErrorConsumer(this);

        // Every call adds another status subscription, so each onViewReady must be balanced by
        // onViewReleased.
        Disposable disposable = this.featureStatus.compose(RXUtils.applySchedulers()).subscribe(onFeatureStatus, onError);
        this.subscriptions.add(disposable);

    }

    final void handleFeatureStatus(FeatureStatusEvent event) {
        // Removing it from the composite also disposes it, so a late answer for an older event
        // cannot override the newest one.
        if (this.toggleLookup != null) {
            this.subscriptions.remove(this.toggleLookup);
            this.toggleLookup = null;
        }
        Feature feature = event.findFeature(Feature.Type.DAILY_QUESTION_V1);
        if (feature != null) {
            Feature it = feature;
            this.observeToggle(it);
            feature = it;
        }

        // Null here means the event lacks the feature, so the button is hidden without asking the
        // toggle service.
        if (feature == null) {
            this.hideButton();
            Unit unit = Unit.INSTANCE;
        }

    }

    /**
     * Every status event starts a new toggle lookup, held with the other subscriptions until
     * release or the next status event.
     */
    private final void observeToggle(final Feature feature) {
        Consumer onToggleEnabled = new DailyQuestionButtonPresenter$ToggleEnabledConsumer(this, feature);

        Consumer onError = new DailyQuestionButtonPresenter$FeatureErrorConsumer(this);

        // The consumer holds the feature, so the badge uses that feature's count once the toggle
        // answers.
        Disposable disposable = this.findToggleEnabled().compose(RXUtils.applySingleSchedulers()).subscribe(onToggleEnabled, onError);
        this.subscriptions.add(disposable);
        this.toggleLookup = disposable;
    }

    final void hideButton() {
        this.view.hide();
    }

    final void showButton(int count) {
        this.view.show();
        // The show event is tracked only while dailyQuestionEvents reports the button as never
        // displayed; saving the flag right after keeps later shows from tracking it again.
        if (!this.dailyQuestionEvents.wasButtonDisplayed()) {
            this.analytics.trackShowDashButton();
            this.dailyQuestionEvents.saveButtonDisplayed();
        }

        // Example: a count of 3 sets the flag and shows a badge of 3, while 0 or a negative count
        // clears the flag and hides the badge.
        if(count>0) {
            hasNotifications = true;
            view.showNotifications(count);
        }else {
            hasNotifications = false;
            this.view.hideNotifications();

        }
    }

    private final Single<Boolean> findToggleEnabled() {
        // Looks up the daily question enable tag and turns the returned Toggle into its enabled
        // flag.
        Single toggleEnabled = this.featureToggleService.findToggle(Tags.IS_DAILY_QUESTION_V1_ENABLED.getValue()).map((Function) DailyQuestionButtonPresenter$ToggleEnabledMapper.INSTANCE);
        return toggleEnabled;
    }

    public void onViewReleased() {
        // Uses clear rather than dispose, so the same presenter can subscribe again when the view
        // is reattached.
        this.subscriptions.clear();
    }

    public void onButtonClicked() {
        // Reports whether the last badge shown had a count; this is false if the button was never
        // shown with a count above zero.
        this.analytics.trackClickDashButton(hasNotifications);
        this.view.openDailyQuestion();
    }


    final void handleError(Throwable error) {
        String tag = "DailyQuestionButton";
        String message = "error al intentar mostrar el boton";
        // Errors are only logged, so the button keeps whatever visibility it had before.
        Log.e(tag, message, error);
    }
}
