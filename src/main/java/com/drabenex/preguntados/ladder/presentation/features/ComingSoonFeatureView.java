/*
 * Shows a not-yet-available feature card with an icon and a countdown clock. setViewModel sets the
 * icon and starts the card's own CountdownTimer; attaching subscribes the clock to the timer's
 * stream and detaching drops that subscription. playBounceIn pops the card in as a Completable,
 * with no second button step.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.countdown.TimeInterval;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.widgets.design.time.ClockView;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ComingSoonFeatureView extends ConstraintLayout {
    private final Lazy countdownTimer;
    private final CompositeDisposable subscriptions;

    public ComingSoonFeatureView(Context context) {
        this(context, null, 0);
    }

    public ComingSoonFeatureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ComingSoonFeatureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs CountdownTimerProvider once, on first access, so this card gets a timer of its own
        // on the computation scheduler.
        this.countdownTimer = LazyKt.lazy(CountdownTimerProvider.INSTANCE);
        this.subscriptions = new CompositeDisposable();
        // Attaches the layout under this view so findViewById can find the icon and clock.
        ViewGroup.inflate(context, R.layout.view_coming_soon_feature, this);
    }

    private final void subscribeToTimeLeft() {
        // Ticks reach the clock through onDefaultSchedulers, and the attach check below skips any
        // that arrive while the view is detached.
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(getCountdownTimer().getTimeLeft())
                .subscribe(new Consumer<TimeInterval>() {
                    public final void accept(TimeInterval timeInterval) {
                        if (isAttachedToWindow()) {
                            ((ClockView) findViewById(R.id.comingSoonFeatureClock)).setRemainingSeconds(timeInterval.toSeconds());
                        }
                    }
                });
        // Adding the subscription to the composite lets detach dispose it; each attach adds one
        // new subscription.
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private final void startCountdown(long remainingTimeInSeconds) {
        getCountdownTimer().start(remainingTimeInSeconds);
    }

    private final CountdownTimer getCountdownTimer() {
        return (CountdownTimer) this.countdownTimer.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeToTimeLeft();
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() disposes but keeps the composite usable, unlike dispose(), so a re-attach can
        // subscribe again.
        this.subscriptions.clear();
        super.onDetachedFromWindow();
    }

    public final Completable playBounceIn() {
        // Cold: each subscription runs the bounce again and completes when the card settles to
        // normal size.
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override // io.reactivex.CompletableOnSubscribe
            public final void subscribe(CompletableEmitter emitter) {
                ComingSoonFeatureViewKt.bounceIn(ComingSoonFeatureView.this, new CompleteEmitterAction(emitter));
            }
        });
        return completable;
    }

    public final void setViewModel(ComingSoonFeatureViewModel comingSoonFeatureViewModel) {
        ((ImageView) findViewById(R.id.comingSoonFeatureIcon)).setImageResource(comingSoonFeatureViewModel.getIconRes());
        // Because the subject does not replay, ticks emitted before attach are not shown; the
        // clock picks up from the next tick.
        startCountdown(comingSoonFeatureViewModel.getRemainingTimeInSeconds());
    }
}
