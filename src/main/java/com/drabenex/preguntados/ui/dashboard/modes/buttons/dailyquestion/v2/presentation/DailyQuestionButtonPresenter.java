/*
 * Decides whether the daily question button is visible and what badge it carries. Each event from
 * the feature status stream cancels the pending toggle lookup. It then either hides the button,
 * when the daily question v2 feature is absent, or zips the v2 and v3 toggles and shows or hides
 * the button from the result. Showing sets the badge from the feature's notification count and
 * remembers whether a badge is up, so click analytics can report it. onViewReleased disposes every
 * subscription.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.service.DailyQuestionEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionButtonPresenter implements DailyQuestionButtonContract.Presenter {
    /**
     * True only while a badge with a positive count is shown, and passed to click tracking.
     */
    private boolean notificationsVisible;
    private final DailyQuestionButtonContract.View view;
    private final FeatureToggleService featureToggleService;
    private final Observable<FeatureStatusEvent> featureStatus;
    private final DailyQuestionButtonAnalyticsContract analytics;
    private final DailyQuestionEvents dailyQuestionEvents;
    private final CompositeDisposable disposables;
    /**
     * The toggle lookup started by the latest status event, or null. It is also held in
     * disposables, so onViewReleased cancels it too.
     */
    private Disposable toggleLookup;

    public DailyQuestionButtonPresenter(DailyQuestionButtonContract.View view, FeatureToggleService featureToggleService,
                                        Observable<FeatureStatusEvent> featureStatus, DailyQuestionButtonAnalyticsContract analytics,
                                        DailyQuestionEvents dailyQuestionEvents) {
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
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onViewReady() {
        // An error ends the status subscription and is only logged, so the button keeps its last
        // state.
        Disposable subscribe = this.featureStatus.compose(RXUtils.applySchedulers())
                .subscribe((Consumer) new FeatureStatusEventConsumer(this), (Consumer) new PresenterErrorConsumer(this));
        this.disposables.add(subscribe);
    }

    void handleFeatureStatus(FeatureStatusEvent featureStatusEvent) {
        // Removing from a CompositeDisposable also disposes the lookup, so a slow lookup for an
        // older event cannot overwrite the state decided for this one.
        if (this.toggleLookup != null) {
            this.disposables.remove(this.toggleLookup);
            this.toggleLookup = null;
        }
        Feature findFeature = featureStatusEvent.findFeature(Feature.Type.DAILY_QUESTION_V2);
        // Example: an event without a DAILY_QUESTION_V2 feature hides the button at once, with no
        // toggle lookup.
        if (findFeature != null) {
            showButtonIfEnabled(findFeature);
        } else {
            hideButton();
        }
    }

    /**
     * Each status event adds another toggle lookup to disposables, in place of the previous
     * event's. Its result uses the feature captured here.
     */
    private void showButtonIfEnabled(Feature feature) {
        Disposable subscribe = buildToggleEnabledObservable().compose(RXUtils.applySingleSchedulers())
                .subscribe((Consumer) new ToggleEnabledConsumer(this, feature), (Consumer) new FeatureToggleErrorConsumer(this));
        this.disposables.add(subscribe);
        // Kept apart so the next status event can cancel exactly this lookup.
        this.toggleLookup = subscribe;
    }

    void hideButton() {
        this.view.hide();
    }

    void showButton(int pendingNotifications) {
        this.view.show();
        // The display event is tracked only until dailyQuestionEvents reports the button as
        // already displayed, not on every show.
        if (!this.dailyQuestionEvents.wasButtonDisplayed()) {
            this.analytics.trackShowDashButton();
            this.dailyQuestionEvents.saveButtonDisplayed();
        }
        // Example: a count of 3 shows a badge of 3 and sets notificationsVisible, while 0 or a
        // negative count hides the badge and clears the flag.
        if (pendingNotifications > 0) {
            this.notificationsVisible = true;
            this.view.showNotifications(pendingNotifications);
            return;
        }
        this.notificationsVisible = false;
        this.view.hideNotifications();
    }

    private Single<Boolean> buildToggleEnabledObservable() {
        // Both toggles are fetched and mapped to booleans, then zipped. The result arrives only
        // after both lookups succeed, and if either fails the error goes to the error consumer
        // instead.
        SingleSource findToggle = this.featureToggleService.findToggle(Tags.IS_DAILY_QUESTION_V2_ENABLED.getValue())
                .map(DailyQuestionV2ToggleMapper.INSTANCE);
        return Single.zip(findToggle, this.featureToggleService.findToggle(Tags.IS_DAILY_QUESTION_V3_ENABLED.getValue()).map(DailyQuestionV3ToggleMapper.INSTANCE), ToggleCombiner.INSTANCE);
    }

    @Override
    public void onViewReleased() {
        // clear disposes everything but leaves the container usable, so a later onViewReady can
        // add to it again.
        this.disposables.clear();
    }

    @Override
    public void onButtonClicked() {
        // Reports whether a badge was visible at click time, then opens the mode without checking
        // toggle state.
        this.analytics.trackClickDashButton(this.notificationsVisible);
        this.view.openDailyQuestion();
    }

    void logError(Throwable throwable) {
        Log.e("DailyQuestionButton", "error al intentar mostrar el boton", throwable);
    }
}
