/*
 * Drives a CountdownView from a Countdown stream. onViewReady either hides the view or subscribes,
 * and each value is pushed to the view on the Android main thread. Completion or an error closes
 * the view. Subscriptions live in one CompositeDisposable that onDestroy clears.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownPresenter {

    private final Countdown countdown;
    private final CompositeDisposable subscriptions;
    private final CountdownView view;

    public CountdownPresenter(CountdownView view, Countdown countdown) {
        super();
        this.view = view;
        this.countdown = countdown;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Only strictly positive values count, so 0 and negatives hide the view instead of starting a
     * countdown.
     */
    private final boolean hasTimeLeft(long remainingTime) {
        boolean result = false;
        if(remainingTime <= 0) {
        } else {
            result = true;
        }
        return result;
    }

    public final void onDestroy() {
        // clear disposes every running countdown but keeps the container usable, so onViewReady
        // can start another one later.
        this.subscriptions.clear();
    }

    public final void onViewReady(Long remainingTime) {
        if(remainingTime != null) {
            // Folds the no-time-left case into the null case so that both end in hide.
            if(!this.hasTimeLeft(remainingTime.longValue())) {
                remainingTime = null;
            }
            if(remainingTime != null) {
                this.startCountdown(remainingTime.longValue());
                return;
            }
            this.view.hide();
            return;
        }
        this.view.hide();
    }

    private final void startCountdown(long remainingTime) {
        // Ticks arrive on the io scheduler, so the switch to the main thread is needed before the
        // view is touched.
        Disposable disposable = this.countdown.invoke(remainingTime).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long it) {
                CountdownPresenter.this.updateRemainingTime(((long)it));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CountdownPresenter.this.view.close();
            }
        }, new io.reactivex.functions.Action() {
            @Override
            public void run() {
                CountdownPresenter.this.view.close();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "countdown(remainingTime)\u2026se() }, { view.close() })");
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.subscriptions);
    }

    private final void updateRemainingTime(long remainingTime) {
        this.view.showRemainingTime(remainingTime);
    }
}
