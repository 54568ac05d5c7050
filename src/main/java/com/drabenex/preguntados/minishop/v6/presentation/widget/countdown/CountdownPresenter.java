/*
 * Checks a starting time and either hides the view or runs a countdown, pushing each value to the
 * view on the main thread. onViewReady picks the path. startCountdown subscribes to the countdown,
 * shows each value, and closes the view on completion or on error. All subscriptions share one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.countdown;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

public final class CountdownPresenter {
    private final Countdown countdown;
    private final CompositeDisposable subscriptions;
    private final CountdownView view;

    public CountdownPresenter(CountdownView view, Countdown countdown) {
        this.view = view;
        this.countdown = countdown;
        this.subscriptions = new CompositeDisposable();
    }

    private final boolean isPositive(long remainingTime) {
        return remainingTime > 0;
    }

    private final void startCountdown(long remainingTime) {
        Disposable it = this.countdown.invoke(remainingTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long it) {
                    CountdownPresenter countdownPresenter = CountdownPresenter.this;
                    countdownPresenter.showRemainingTime(it.longValue());
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    CountdownPresenter.this.view.close();
                }
            }, new Action() {
                @Override
                public final void run() {
                    CountdownPresenter.this.view.close();
                }
            });
        // Once onDestroy has disposed the composite, RxJava disposes anything added later, so a
        // countdown started after that is stopped at once.
        DisposableKt.addTo(it, this.subscriptions);
    }

    private final void showRemainingTime(long remainingTime) {
        this.view.showRemainingTime(remainingTime);
    }

    public final void onDestroy() {
        this.subscriptions.dispose();
    }

    public final void onViewReady(Long leftTime) {
        Long remainingTime = leftTime != null ? leftTime : null;
        // Null, zero and negative times all take the hide branch: 0 hides the view, while 3 shows
        // 3, 2, 1, 0 and then closes it.
        if (!(remainingTime != null && isPositive(remainingTime.longValue()))) {
            leftTime = null;
        }

        if (leftTime != null) {
            startCountdown(leftTime.longValue());
        } else {
            this.view.hide();
        }

    }
}
