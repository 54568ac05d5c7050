/*
 * Runs a game's roulette in three steps. onViewReady loads the roulette and shows its prizes,
 * onSpinButtonPressed asks for the game's bonus and spins to it, and onSpinEnded claims the kept
 * bonus and closes. The spin button stays off while a load or request runs, and comes back on when
 * the prizes appear or a spin fails. Each asynchronous result checks view.isActive before updating
 * the screen, and onViewDestroyed cancels all pending work.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.presenter;

import com.drabenex.preguntados.bonusroulette.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.view.BonusRoulettePrize;
import com.drabenex.preguntados.bonusroulette.v2.common.core.action.RequestGameBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The older roulette of a game: shows the game's roulette prizes, spins to the bonus the server
 * gives for the game, claims it and closes.
 */
public class BonusRoulettePresenter {

    public interface View {
        void showPrizes(List<BonusRoulettePrize> prizes);

        void startSpin();

        void stopSpin();

        void spinToPrize(long prizeId);

        void enableSpinButton();

        void disableSpinButton();

        void showError();

        void close();

        /**
         * Checked before each update that comes from an asynchronous result, since the result can
         * arrive after the screen is gone.
         */
        boolean isActive();
    }

    private final View view;
    private final BonusRouletteRepository bonusRouletteRepository;
    private final RequestGameBonus requestGameBonus;
    private final ClaimGameBonus claimGameBonus;
    private final ExceptionLogger exceptionLogger;
    /**
     * Holds the load, the bonus request and the claim, so onViewDestroyed cancels them together.
     * Once it is disposed, anything added to it is disposed at once.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Set when the bonus request succeeds and read by onSpinEnded, so the wheel has to stop only
     * after a successful request.
     */
    private GameBonus wonBonus;

    public BonusRoulettePresenter(View view, BonusRouletteRepository bonusRouletteRepository, RequestGameBonus requestGameBonus,
                                  ClaimGameBonus claimGameBonus, ExceptionLogger exceptionLogger) {
        this.view = view;
        this.bonusRouletteRepository = bonusRouletteRepository;
        this.requestGameBonus = requestGameBonus;
        this.claimGameBonus = claimGameBonus;
        this.exceptionLogger = exceptionLogger;
    }

    public void onViewReady() {
        // Stays off until showRoulette has put the prizes on screen.
        view.disableSpinButton();
        // findNext gives at most one roulette. A value goes to showRoulette, an error is logged
        // and the screen closes with a message, and no roulette closes the screen quietly.
        subscriptions.add(bonusRouletteRepository.findNext()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRoulette, this::closeWithError, this::close));
    }

    public void onSpinButtonPressed() {
        view.disableSpinButton();
        view.startSpin();
        // The request runs on the io scheduler, and its result comes back on the main thread,
        // where the view can be updated.
        subscriptions.add(requestGameBonus.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bonus -> {
                    // The bonus is kept even if the screen is gone. The wheel is only sent to
                    // prize id bonus.getId() while the screen is active.
                    wonBonus = toCommon(bonus);
                    if (view.isActive()) view.spinToPrize(bonus.getId());
                }, this::onSpinError));
    }

    /** The wheel stopped on the won prize: it is granted, then the roulette closes. */
    public void onSpinEnded() {
        // The claim uses io.reactivex types: on success the screen closes, and on error the
        // failure is logged, shown and the screen closes.
        io.reactivex.disposables.Disposable claim = claimGameBonus.build(wonBonus)
                .subscribe(this::close, this::closeWithError);
        // Wrapping the io.reactivex handle in an rxjava3 Disposable lets the same composite cancel
        // the claim in onViewDestroyed.
        subscriptions.add(Disposable.fromAction(claim::dispose));
    }

    public void onViewDestroyed() {
        subscriptions.dispose();
    }

    /**
     * Each roulette bonus is first converted to the common GameBonus. Then one prize is built per
     * bonus, each also given the whole list, so four bonuses give four prizes that each hold all
     * four.
     */
    private void showRoulette(BonusRoulette roulette) {
        if (!view.isActive()) return;
        List<GameBonus> rewards = new ArrayList<>();
        for (com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus bonus : roulette.getGameBonuses()) {
            rewards.add(toCommon(bonus));
        }
        List<BonusRoulettePrize> prizes = new ArrayList<>();
        for (GameBonus reward : rewards) {
            prizes.add(new BonusRoulettePrize(reward, rewards));
        }
        view.showPrizes(prizes);
        view.enableSpinButton();
    }

    /**
     * The failure is logged even if the screen is gone. Otherwise the wheel stops, the error shows
     * and the button comes back so the player can retry.
     */
    private void onSpinError(Throwable throwable) {
        exceptionLogger.log(throwable);
        if (!view.isActive()) return;
        view.stopSpin();
        view.showError();
        view.enableSpinButton();
    }

    /**
     * Handles load and claim failures: it logs, shows the error and closes instead of offering a
     * retry.
     */
    private void closeWithError(Throwable throwable) {
        exceptionLogger.log(throwable);
        if (!view.isActive()) return;
        view.showError();
        view.close();
    }

    private void close() {
        if (view.isActive()) view.close();
    }

    private static GameBonus toCommon(com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus bonus) {
        // Keeps the id, amount and type, and uses the boosted factory when the source bonus is
        // boosted, so the boost survives the conversion.
        return bonus.isBoosted() ? GameBonus.createBoosted(bonus.getId(), bonus.getAmount(), bonus.getType())
                : GameBonus.create(bonus.getId(), bonus.getAmount(), bonus.getType());
    }
}
