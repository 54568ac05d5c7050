/*
 * Keeps the lives tab up to date. The constructor attaches a countdown listener, loads lives and
 * subscribes to "LIVES" wallet events. A load runs GetLives on the io scheduler, takes the result
 * on the main thread, reads the wallet quantity and binds both to the view if it is still active.
 * Timer cancel or finish reloads lives, a wallet event first resynchronises the timer and then
 * reloads, and each tick forwards the remaining time. viewReleased ends both the subscriptions and
 * the listener.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.presenter;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.LivesShopTabContract;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LivesShopTabPresenter implements LivesShopTabContract.Presenter {

    private final ExceptionLogger exceptionLogger;

    private final LivesShopTabContract.View view;
    private final GetLives getLives;
    private final CompositeDisposable compositeDisposable;
    private final PreguntadosEconomyService economyService;
    private final LivesSingleCountdown livesCountDownTimer;
    private final SingleCountdownTimer.OnCountdownListener updateCountDownListener;

    public LivesShopTabPresenter(LivesShopTabContract.View view,
            GetLives getLives,
            LivesSingleCountdown livesCountDownTimer,
            ExceptionLogger exceptionLogger,
            PreguntadosEconomyService economyService) {

        this.view = view;
        this.getLives = getLives;
        this.livesCountDownTimer = livesCountDownTimer;
        this.exceptionLogger = exceptionLogger;
        // Must exist before loadLives and observeWallet run at the end of the constructor, because
        // both add their subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        // One listener instance is kept so that the object attached here is the same one removed
        // in viewReleased.
        updateCountDownListener = createCountdownListener(view);
        this.economyService = economyService;

        // These calls come last so that every field, including economyService read by
        // onLivesLoaded, is set before any work starts.
        attachCountdownListener();
        loadLives();
        observeWallet();
    }

    @NonNull
    public final SingleCountdownTimer.OnCountdownListener createCountdownListener(LivesShopTabContract.View view) {
        return new SingleCountdownTimer.OnCountdownListener() {
            @Override
            public void onTimerCanceled() {
                loadLives();
            }

            @Override
            public void onTimerFinished() {
                loadLives();
            }

            @Override
            public void onTimerTick(long untilTimeEnd) {
                runOnActiveView(() -> updateCountDownView(view, untilTimeEnd));
            }

            private void updateCountDownView(LivesShopTabContract.View view, long untilEnd) {
                view.updateCountDown(untilEnd);
            }
        };
    }

    public final void runOnActiveView(Runnable doOnActiveView) {
        // Guards each view update, since results arrive asynchronously and the view may no longer
        // be active by then.
        if (view.isActive()) {
            doOnActiveView.run();
        }
    }

    public final void logError(Throwable throwable) {
        exceptionLogger.log(throwable);
    }

    public final void showLivesCounter(Lives lives, long quantity) {
        view.bindLivesCounter(lives, quantity);
    }

    public final void onWalletEvent(WalletEvent walletEvent) {
        // The event's contents are ignored; any wallet event for lives triggers a full resync.
        synchronizeLives();

    }

    public final void synchronizeLives() {
        livesCountDownTimer.synchronize();
        loadLives();
    }

    public final void loadLives() {
        // Each call adds another subscription to the composite, where it stays until viewReleased;
        // on error the logger is called and the view is left as it was.
        compositeDisposable.add(getLives.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLivesLoaded, this::logError));
    }

    public final void onLivesLoaded(Lives lives) {
        // Runs on the main thread after loading, so the quantity reflects the wallet at delivery
        // time, not when GetLives started.
        long quantity = economyService.find("LIVES");
        runOnActiveView(() -> showLivesCounter(lives, quantity));
    }

    public final void attachCountdownListener() {
        livesCountDownTimer.attachOnUpdateListener(updateCountDownListener);
    }

    public final void observeWallet() {
        // Wallet errors go straight to the logger, and completion does nothing.
        compositeDisposable.add(Wallet.observe("LIVES")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWalletEvent, exceptionLogger::log, this::onWalletStreamCompleted));
    }

    // Nothing to do when the wallet stream completes.
    private void onWalletStreamCompleted() {

    }

    @Override
    public void viewReleased() {
        // After dispose, any subscription a late loadLives adds is disposed at once, so a released
        // presenter cannot update the view through these streams.
        compositeDisposable.dispose();
        livesCountDownTimer.removeListener(updateCountDownListener);
    }

}
