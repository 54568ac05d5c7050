/*
 * Loads the next bonus roulette off the main thread and handles the result on it: a roulette goes
 * to showRoulette, a failure is logged and reported, and an empty result dismisses the screen.
 * Each result handler checks view.isActive before touching the view, since the load can finish
 * after the screen has gone.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.v2.selector;

import com.drabenex.preguntados.bonusroulette.domain.model.BonusRouletteReward;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Finds the game's roulette and shows it as the prize: a free one at once; a video one, the extra
 * prize, after the rewarded video is asked for. With no roulette the screen is dismissed.
 */
public class BonusRouletteSelectorPresenter {

    private final BonusRouletteSelectorView view;
    private final BonusRouletteRepository bonusRouletteRepository;
    private final ExceptionLogger exceptionLogger;
    /**
     * Holds the load's subscription so that finish and stop can cancel it.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public BonusRouletteSelectorPresenter(BonusRouletteSelectorView view, BonusRouletteRepository bonusRouletteRepository,
                                          ExceptionLogger exceptionLogger) {
        this.view = view;
        this.bonusRouletteRepository = bonusRouletteRepository;
        this.exceptionLogger = exceptionLogger;
    }

    public void start() {
        view.showLoading();
        // doFinally runs after a roulette, an error, an empty result or disposal, so the loader is
        // hidden whatever the outcome while the screen is still active.
        subscriptions.add(bonusRouletteRepository.findNext()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> { if (view.isActive()) view.hideLoading(); })
                .subscribe(this::showRoulette, this::onError, this::dismiss));
    }

    /** The screen is closing: results still on their way are dropped. */
    public void finish() {
        subscriptions.clear();
    }

    public void stop() {
        // Unlike clear, dispose makes any later add cancel at once, so start can no longer load
        // after this.
        subscriptions.dispose();
    }

    private void showRoulette(BonusRoulette roulette) {
        if (!view.isActive()) return;
        BonusRouletteReward reward = new BonusRouletteReward(roulette);
        if (reward.isExtraPrize()) {
            view.showRewardedAd();
            view.showExtraPrize(reward);
        } else {
            view.showPrize(reward);
        }
    }

    private void onError(Throwable throwable) {
        exceptionLogger.log(throwable);
        if (view.isActive()) view.showUnknownError();
    }

    private void dismiss() {
        if (view.isActive()) view.dismiss();
    }
}
