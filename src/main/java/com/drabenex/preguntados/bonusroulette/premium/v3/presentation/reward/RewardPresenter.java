/*
 * Drives the reward dialog: when the view is available it restores any saved bonus and video flag,
 * then asks the view to show the reward. A collect click runs the ClaimGameBonus action with
 * roulette type PAID on an IO thread and delivers the result on the main thread. On success it
 * notifies BonusRewardNotifier and closes the view; on failure it logs the error and shows a
 * message. Every view call goes through runIfViewActive, and disposing the shared
 * CompositeDisposable on view destruction cancels pending claims.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward;

import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.notifier.BonusRewardNotifier;
import com.drabenex.preguntados.bonusroulette.v3.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class RewardPresenter implements RewardContract.Presenter {

    private final CompositeDisposable subscriptions;

    private final RewardContract.View view;
    private final ClaimGameBonus claimGameBonusAction;
    private final BonusRewardNotifier bonusRewardNotifier;

    private GameBonus gameBonusWon;
    private final ExceptionLogger exceptionLogger;
    private boolean videoDisplayed;
    /**
     * Blocks duplicate claims; it is cleared on error so the user can retry, and remains set after
     * success, when the view is closed.
     */
    private boolean claimInProgress;
    public final void runIfViewActive(Runnable action) {
        if (view.isActive()) {
            action.run();
        }
    }

    public final void handleError(Throwable error) {
        // Reset before logging, so a retry is possible even if the error message is skipped for an
        // inactive view.
        claimInProgress = false;
        exceptionLogger.log(error);
        runIfViewActive(view::showUnknownError);
    }

    public RewardPresenter(RewardContract.View view, ClaimGameBonus claimGameBonusAction,
                           GameBonus gameBonusWon, ExceptionLogger exceptionLogger,
                           BonusRewardNotifier bonusRewardNotifier) {
        this.view = view;
        this.claimGameBonusAction = claimGameBonusAction;
        this.gameBonusWon = gameBonusWon;
        this.exceptionLogger = exceptionLogger;
        this.bonusRewardNotifier = bonusRewardNotifier;
        this.subscriptions = new CompositeDisposable();
    }

    public final void setGameBonusWon(GameBonus gameBonus) {
        gameBonusWon = gameBonus;
    }

    public final void onRewardCollected() {
        bonusRewardNotifier.notifyRewardCollected(gameBonusWon);
        runIfViewActive(view::close);
    }

    public final void restoreState(RewardContract.InstanceState instanceState) {
        videoDisplayed = instanceState.wasVideoDisplayed();
        // A bonus found in saved state replaces the one given to the constructor; when none is
        // saved, the constructor value stays.
        instanceState.getGameBonus().ifPresent(this::setGameBonusWon);
    }


    public final void showRewardView() {
        runIfViewActive(view::showReward);
    }

    @Override
    public void onCollectButtonClicked() {
        if (claimInProgress) {
            return;
        }
        claimInProgress = true;
        // gameBonusWon may be null if neither the arguments nor saved state provided a bonus.
        Disposable disposable = claimGameBonusAction.build(gameBonusWon, BonusRoulette.Type.PAID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRewardCollected, this::handleError);
        // Kept so onViewDestroyed can cancel the claim and drop its callbacks.
        subscriptions.add(disposable);
    }

    @Override
    public void onSaveInstanceState(RewardContract.InstanceState instanceState) {
        instanceState.saveVideoDisplayed(videoDisplayed);
        instanceState.saveGameBonus(gameBonusWon);
    }

    @Override
    public void onViewAvailable(RewardContract.InstanceState savedInstanceState) {
        restoreState(savedInstanceState);
        showRewardView();
    }

    @Override
    public void onViewDestroyed() {
        subscriptions.dispose();
    }
}
