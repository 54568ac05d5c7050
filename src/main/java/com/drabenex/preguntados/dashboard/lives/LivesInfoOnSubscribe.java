/*
 * Drives each subscription to the lives-info observable. On subscribe it registers a countdown
 * listener that turns timer events into (unlimited-lives, millis) pairs, emits one pair straight
 * away, and hooks disposal so the listener is removed. Ticks carry the remaining time with the
 * flag forced to false. Cancel and finish re-query the service and report zero time. The service
 * and timer are shared by all subscriptions, while each listener and Disposable belong to one
 * emitter.
 */
package com.drabenex.preguntados.dashboard.lives;

import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class LivesInfoOnSubscribe implements ObservableOnSubscribe<Pair<Boolean, Long>> {
    final /* synthetic */ LivesService $livesService;
    final /* synthetic */ LivesSingleCountdown $livesCountdownTimer;

    LivesInfoOnSubscribe(LivesService $livesService, LivesSingleCountdown $livesCountdownTimer) {
        this.$livesService = $livesService;
        this.$livesCountdownTimer = $livesCountdownTimer;
    }

    @Override
    public final void subscribe(@NotNull final ObservableEmitter<Pair<Boolean, Long>> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        final SingleCountdownTimer.OnCountdownListener listener = new SingleCountdownTimer.OnCountdownListener() {
            @Override
            public void onTimerCanceled() {
                // Cancel and finish both ask the service again, since the flag may differ once the
                // countdown stops; time is reported as 0.
                emitter.onNext(HeaderLivesInfoProviderKt.rangeTo(LivesInfoOnSubscribe.this.$livesService.hasUnlimitedLives(), 0));
            }

            @Override
            public void onTimerFinished() {
                emitter.onNext(HeaderLivesInfoProviderKt.rangeTo(LivesInfoOnSubscribe.this.$livesService.hasUnlimitedLives(), 0));
            }

            @Override
            public void onTimerTick(long timeMillis) {
                // During a countdown the flag is sent as false without asking the service, and the
                // remaining milliseconds are passed through as received.
                emitter.onNext(HeaderLivesInfoProviderKt.rangeTo(false, timeMillis));
            }
        };
        // The listener is attached before the initial emission, so a tick arriving right after
        // this line is still delivered to the emitter.
        this.$livesCountdownTimer.attachOnUpdateListener(listener);
        // Gives each new subscriber a value immediately even if the timer never fires, with time
        // 0.
        emitter.onNext(HeaderLivesInfoProviderKt.rangeTo(this.$livesService.hasUnlimitedLives(), 0));
        // Disposal detaches this subscription's listener from the shared timer; without it the
        // timer would keep calling onNext on an emitter whose subscriber is gone.
        emitter.setDisposable(new Disposable() {
            // Set by dispose and setDisposed; isDisposed reports it.
            private boolean disposed;

            @Override
            public void dispose() {
                LivesInfoOnSubscribe.this.$livesCountdownTimer.removeListener(listener);
                this.disposed = true;
            }

            public final boolean getDisposed() {
                return this.disposed;
            }

            @Override
            public boolean isDisposed() {
                return this.disposed;
            }

            public final void setDisposed(boolean disposed) {
                this.disposed = disposed;
            }
        });
    }
}
