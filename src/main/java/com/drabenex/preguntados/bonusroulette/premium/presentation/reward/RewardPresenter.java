/*
 * Drives the reward dialog: when the view becomes available it restores the saved bonus and video
 * flag, then asks the view to show the reward. A collect tap claims the bonus through
 * ClaimGameBonus on the io scheduler, with results observed on the main thread. Success notifies
 * BonusRewardNotifier and closes the view; failure logs and shows an error, and view calls are
 * skipped whenever the view is no longer active. The claim subscription is held in a
 * CompositeDisposable that onViewDestroyed disposes.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward;

import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier.BonusRewardNotifier;
import com.drabenex.preguntados.bonusroulette.v2.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class RewardPresenter implements RewardContract.Presenter {

    private final RewardContract.View view;

    private final ClaimGameBonus claimGameBonusAction;
    private final CompositeDisposable subscriptions;
    private GameBonus gameBonusWon;
    private boolean videoDisplayed;
    /**
     * Guards against double claims; it is reset only on error, so after a success any further taps
     * are ignored.
     */
    private boolean claimInProgress;
    private final ExceptionLogger exceptionLogger;
    private final BonusRewardNotifier bonusRewardNotifier;

    public RewardPresenter(RewardContract.View view,
                           ClaimGameBonus claimGameBonusAction,
                           GameBonus gameBonusWon,
                           ExceptionLogger exceptionLogger,
                           BonusRewardNotifier bonusRewardNotifier) {
        this.view = view;
        this.claimGameBonusAction = claimGameBonusAction;
        this.gameBonusWon = gameBonusWon;
        this.exceptionLogger = exceptionLogger;
        this.bonusRewardNotifier = bonusRewardNotifier;

        this.subscriptions = new CompositeDisposable();
    }

    public final void runIfViewActive(Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }

    public final void onClaimError(Throwable throwable) {
        // Cleared first so the user can tap collect again after a failure.
        claimInProgress = false;
        exceptionLogger.log(throwable);
        runIfViewActive(view::showUnknownError);
    }

    public final void setGameBonusWon(GameBonus gameBonusWon) {
        this.gameBonusWon = gameBonusWon;
    }

    public final void onClaimSuccess() {
        bonusRewardNotifier.notifyRewardCollected(gameBonusWon);
        runIfViewActive(view::close);
    }

    public final void restoreState(RewardContract.InstanceState instanceState) {
        videoDisplayed = instanceState.wasVideoDisplayed();
        // A saved bonus replaces the one given to the constructor; when none was saved, the
        // constructor value stays.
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
        // gameBonusWon is read at tap time, so after a restore it is the restored bonus.
        Disposable disposable = claimGameBonusAction.build(gameBonusWon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClaimSuccess, this::onClaimError);

        subscriptions.add(disposable);
    }

    @Override
    public void onSaveInstanceState(RewardContract.InstanceState instanceState) {
        instanceState.saveVideoDisplayed(videoDisplayed);
        instanceState.saveGameBonus(gameBonusWon);
    }

    @Override
    public void onViewAvailable(RewardContract.InstanceState instanceState) {
        restoreState(instanceState);
        showRewardView();
    }

    @Override
    public void onViewDestroyed() {
        // Disposing drops a claim still in flight, so its success or error callback never runs
        // after the view is gone.
        subscriptions.dispose();
    }
}
