/*
 * Decides whether the daily-question button shows and what badge it carries. onViewReady
 * subscribes to feature status events. Each event is searched for the DAILY_QUESTION_V3 feature:
 * if it is missing, the button hides; if it is present, the feature toggle is looked up, and its
 * result shows or hides the button. Every subscription sits in one CompositeDisposable that is
 * cleared when the view is released. hasNotifications keeps the last badge state for click
 * analytics.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.service.DailyQuestionEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionButtonPresenter implements DailyQuestionButtonContract$Presenter {
    private final DailyQuestionEvents dailyQuestionEvents;
    private final FeatureToggleService featureToggleService;
    private final DailyQuestionButtonContract$View view;
    private final Observable<FeatureStatusEvent> featureStatusObservable;
    private final DailyQuestionButtonAnalyticsContract analytics;
    /**
     * Holds the feature status subscription and the current toggle lookup together, so one clear
     * stops both.
     */
    private final CompositeDisposable disposables;
    /**
     * The newest toggle lookup, kept so the next feature event can cancel it.
     */
    private Disposable toggleLookup;
    /**
     * Written by showButton; it stays false until the button is shown with a positive count.
     */
    private boolean hasNotifications;

    public DailyQuestionButtonPresenter(final DailyQuestionButtonContract$View view,
                                        final FeatureToggleService featureToggleService,
                                        final Observable<FeatureStatusEvent> featureStatusObservable,
                                        final DailyQuestionButtonAnalyticsContract analytics,
                                        final DailyQuestionEvents dailyQuestionEvents
                                        ) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        Intrinsics.checkExpressionValueIsNotNull(featureStatusObservable, "featureStatus");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(dailyQuestionEvents, "dailyQuestionEvents");
        this.view = view;
        this.featureToggleService = featureToggleService;
        this.featureStatusObservable = featureStatusObservable;
        this.analytics = analytics;
        this.dailyQuestionEvents = dailyQuestionEvents;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onViewReady() {
        // Errors end the stream and go to handleError, which only logs them. No more events arrive
        // until onViewReady subscribes again.
        final Disposable subscribe = this.featureStatusObservable.compose(RXUtils.applySchedulers())
                .subscribe(new FeatureStatusConsumer(this), new FeatureStatusErrorConsumer(this));
        this.disposables.add(subscribe);
    }

    /**
     * Runs for every feature status event, and each event starts a new toggle lookup whose
     * subscription joins disposables, in place of the previous event's.
     */
    void handleFeatureStatus(final FeatureStatusEvent event) {
        // Removing from the composite also disposes the lookup, so a slow result from an older
        // event cannot overwrite the newer event's decision.
        if (this.toggleLookup != null) {
            this.disposables.remove(this.toggleLookup);
            this.toggleLookup = null;
        }
        // For example, an event without the DAILY_QUESTION_V3 feature hides the button at once; an
        // event that has it shows the button only if the toggle lookup reports it enabled.
        final Feature findFeature = event.findFeature(Feature.Type.DAILY_QUESTION_V3);
        if (findFeature != null) {
            observeToggle(findFeature);
        } else {
            hideButton();
        }
    }

    private void observeToggle(final Feature feature) {
        final Disposable subscribe = this.findToggleEnabled()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(new ToggleConsumer(this, feature), new ToggleErrorConsumer(this));
        disposables.add(subscribe);
        // Stored after adding, so handleFeatureStatus can later remove exactly this lookup.
        this.toggleLookup = subscribe;
    }

    void hideButton() {
        this.view.hide();
    }

    /**
     * For example, 3 shows a badge of 3 and sets hasNotifications true; 0 or a negative count
     * hides the badge and sets it false.
     */
    void showButton(final int notifications) {
        view.show();
        // Track only the first time the button is displayed.
        if (!dailyQuestionEvents.wasButtonDisplayed()) {
            analytics.trackShowDashButton();
            dailyQuestionEvents.saveButtonDisplayed();
        }
        if (notifications > 0) {
            this.hasNotifications = true;
            this.view.showNotifications(notifications);
        } else {
            this.hasNotifications = false;
            this.view.hideNotifications();
        }
    }

    private Single<Boolean> findToggleEnabled() {
        // The toggle is found by the tag's string value, and IsEnabledMapper turns the result into
        // its enabled flag.
        return this.featureToggleService.findToggle(Tags.IS_DAILY_QUESTION_V3_ENABLED.getValue())
                .map(IsEnabledMapper.INSTANCE);
    }

    @Override
    public void onViewReleased() {
        // clear disposes every subscription but leaves the composite usable, so a later
        // onViewReady can add to it again. A stale toggleLookup is then removed without effect.
        this.disposables.clear();
    }

    @Override
    public void onButtonClicked() {
        // Reports whether a badge was showing at click time, as last set by showButton.
        analytics.trackClickDashButton(this.hasNotifications);
        this.view.openDailyQuestion();
    }

    void handleError(final Throwable throwable) {
        // Errors are only logged; the button keeps whatever visibility and badge it had.
        Log.e("DailyQuestionButton", "error al intentar mostrar el boton", throwable);
    }
}
