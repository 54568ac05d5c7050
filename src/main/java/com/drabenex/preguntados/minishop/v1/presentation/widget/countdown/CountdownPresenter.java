/*
 * Drives a countdown view: onViewReady either hides the view or subscribes to Countdown, handing
 * each remaining value to the view. Both completion and error close the view. Every subscription
 * goes into one CompositeDisposable that onDestroy clears, which stops the ticks; because clear is
 * used rather than dispose, the container stays usable and a later onViewReady can start a new
 * countdown.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.countdown;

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

    private final void observeCountdown(long remainingTime) {
        // observeOn moves delivery to the Android main thread, because the ticks come from
        // GetInterval on the io scheduler and the view updates widgets.
        Disposable subscription = this.countdown.invoke(remainingTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Long remaining) {
                CountdownPresenter countdownPresenter = CountdownPresenter.this;
                countdownPresenter.displayRemaining(remaining.longValue());
            }
        }, new Consumer<Throwable>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Throwable error) {
                CountdownPresenter.this.view.close();
            }
        }, new Action() {

            @Override // io.reactivex.functions.Action
            public final void run() {
                CountdownPresenter.this.view.close();
            }
        });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private final void displayRemaining(long remainingTime) {
        this.view.showRemainingTime(remainingTime);
    }

    private final boolean isPositive(long remainingTime) {
        return remainingTime > 0;
    }

    public final void onDestroy() {
        // Clearing disposes the running countdown, so after this neither tick updates nor the
        // closing call on completion reach the view.
        this.subscriptions.clear();
    }

    // Counts down from a positive remaining time; otherwise the view is hidden.
    public final void onViewReady(Long remainingTime) {
        if (remainingTime != null) {
            if (!isPositive(remainingTime.longValue())) {
                remainingTime = null;
            }
            if (remainingTime != null) {
                observeCountdown(remainingTime.longValue());
                return;
            }
        }
        this.view.hide();
    }
}
