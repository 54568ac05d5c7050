/*
 * Connects the out-of-attempts view with two event streams. A renew click disables the view and
 * publishes a RenewEvent; any later emission on the video-reward status stream enables it again.
 * Applying a price to the button reports an analytics event. onViewReady opens the status
 * subscription and onDestroy clears it, so each attach must be paired with a detach, or emissions
 * keep reaching a detached view.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.RenewEvent;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.VideoRewardStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OutOfAttemptsPresenter implements OutOfAttemptsContract.Presenter {

    private final Subject<RenewEvent> renewEventEmitter;
    private final TopicsTracker analytics;
    private final OutOfAttemptsContract.View view;
    private final Observable<VideoRewardStatus> videoRewardStatusObserver;
    /**
     * Holds the status subscription opened in onViewReady. clear disposes it but leaves the
     * container usable, so a later onViewReady can subscribe again.
     */
    private final CompositeDisposable subscriptions;

    public OutOfAttemptsPresenter(Subject<RenewEvent> renewEventEmitter,
                                  TopicsTracker analytics,
                                  OutOfAttemptsContract.View view,
                                  Observable<VideoRewardStatus> videoRewardStatusObserver) {
        Intrinsics.checkParameterIsNotNull(renewEventEmitter, "renewEventEmitter");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(videoRewardStatusObserver, "videoRewardStatusObserver");
        this.renewEventEmitter = renewEventEmitter;
        this.analytics = analytics;
        this.view = view;
        this.videoRewardStatusObserver = videoRewardStatusObserver;
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    @Override
    public void onRenewClicked(Category category, String channel, Price price) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // Disabling before emitting blocks repeated renew requests until the status stream next
        // emits; channel is passed through even when null.
        view.disable();
        renewEventEmitter.onNext(new RenewEvent(category, channel, price));
    }

    @Override
    public void onSetCurrencyButtonClicked(Category category, String channel, Price price, int attempts) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // Only reports that the renew offer was shown, with attempts and price; the view itself is
        // not touched here.
        analytics.trackShowRenewAttempts(category, channel, attempts, price);
    }

    @Override
    public void onViewReady() {
        // The error and completion handlers stay at their defaults
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(videoRewardStatusObserver).subscribe(new io.reactivex.functions.Consumer<VideoRewardStatus>() {
            @Override
            public void accept(VideoRewardStatus it) {
                // Every status value re-enables the button; its content is never inspected.
                Intrinsics.checkParameterIsNotNull(it, "it");
                enableView();
            }
        });
        // Tracked so onDestroy can dispose it; without this the subscription would outlive the
        // view.
        subscriptions.add(subscription);
    }

    private final void enableView() {
        view.enable();
    }
}
