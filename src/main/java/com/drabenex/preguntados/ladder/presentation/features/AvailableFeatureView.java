/*
 * Shows a playable feature card with an icon, a background, a countdown clock and a play button.
 * setViewModel fills the images, starts the card's own CountdownTimer and wires the button;
 * attaching subscribes the clock to the timer's stream and detaching drops that subscription.
 * playBounceIn animates the card and then its button as a Completable, and the timer, event bus
 * and analytics are made lazily.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.countdown.TimeInterval;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.widgets.design.time.ClockView;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AvailableFeatureView extends ConstraintLayout {
    /**
     * Each Lazy runs its provider once, on first access: the tracker and event bus on the first
     * play click, the timer on attach or setViewModel, whichever comes first.
     */
    private final Lazy analyticsTracker;
    private final Lazy countdownTimer;
    private final Lazy eventBus;
    private final CompositeDisposable subscriptions;

    public AvailableFeatureView(Context context) {
        this(context, null, 0);
    }

    public AvailableFeatureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AvailableFeatureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.eventBus = LazyKt.lazy(EventBusProvider.INSTANCE);
        this.countdownTimer = LazyKt.lazy(CountdownTimerProvider.INSTANCE);
        this.analyticsTracker = LazyKt.lazy(new AnalyticsProvider(context));
        this.subscriptions = new CompositeDisposable();
        // Attaches the inflated layout under this view so findViewById can reach the clock, images
        // and button.
        ViewGroup.inflate(context, R.layout.view_available_feature, this);
    }

    private final void subscribeToTimeLeft() {
        // With the default constructor the ticks are produced on the computation scheduler; the
        // stream goes through onDefaultSchedulers before it reaches the clock.
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(getCountdownTimer().getTimeLeft())
                .subscribe(new Consumer<TimeInterval>() {
                    public final void accept(TimeInterval timeInterval) {
                        // Skips updates while detached, so the clock is only touched while the
                        // view is attached to a window.
                        if (isAttachedToWindow()) {
                            ((ClockView) findViewById(R.id.availableFeatureClock)).setRemainingSeconds(timeInterval.toSeconds());
                        }
                    }
                });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private final void startCountdown(long remainingTimeInSeconds) {
        getCountdownTimer().start(remainingTimeInSeconds);
    }

    private final LadderAnalytics getAnalyticsTracker() {
        return (LadderAnalytics) this.analyticsTracker.getValue();
    }

    private final CountdownTimer getCountdownTimer() {
        return (CountdownTimer) this.countdownTimer.getValue();
    }

    private final EventBus getEventBus() {
        return (EventBus) this.eventBus.getValue();
    }

    public final void hideNotification() {
        ((StyleGuideTextButton) findViewById(R.id.availableFeaturePlay)).hideBadge();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeToTimeLeft();
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() disposes the subscriptions but, unlike dispose(), leaves the composite usable
        // for the next attach.
        this.subscriptions.clear();
        super.onDetachedFromWindow();
    }

    public final Completable playBounceIn() {
        // Cold: every subscription runs the whole bounce again, card first and then play button,
        // and completes when the button settles.
        return Completable.create(new BounceInEmitter(this));
    }

    public final void setViewModel(AvailableFeatureViewModel availableFeatureViewModel) {
        // The timer may start here before attach; because the subject does not replay, ticks
        // emitted before attach are not shown, and the clock picks up from the next tick.
        startCountdown(availableFeatureViewModel.getRemainingTimeInSeconds());
        ((ImageView) findViewById(R.id.availableFeatureIcon)).setImageResource(availableFeatureViewModel.getIconRes());
        ((ImageView) findViewById(R.id.availableFeatureBody)).setImageResource(availableFeatureViewModel.getBackgroundRes());
        ((StyleGuideTextButton) findViewById(R.id.availableFeaturePlay)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Runs with the view model captured by this call, and a later setViewModel
                // replaces the listener; the placement is tracked before the open event is sent.
                getAnalyticsTracker().trackClickPlay(availableFeatureViewModel.getPlacement());
                getEventBus().notify(availableFeatureViewModel.getOpenEvent());
            }
        });
    }

    public final void showNotification() {
        ((StyleGuideTextButton) findViewById(R.id.availableFeaturePlay)).showBadge(1);
    }
}
