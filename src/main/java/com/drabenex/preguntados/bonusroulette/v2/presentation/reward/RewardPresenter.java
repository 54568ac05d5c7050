/*
 * Drives the bonus reward screen: it shows the won bonus, offers a boost through a rewarded video
 * ad, claims the bonus, and carries its state across recreation through the instance-state object.
 * onViewAvailable restores gameBonusWon and videoDisplayed, then picks one of three paths: an
 * already boosted bonus goes straight to the duplicated-reward view, a video marked as shown
 * resumes the boost, and otherwise the reward is shown with a boost button when allowed. Boost and
 * claim work runs on the io scheduler and is delivered on the main thread. Apart from showLoading,
 * every view call goes through runIfActive, so a view that is no longer active is left alone.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward;

import com.annimon.stream.Optional;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.preguntados.bonusroulette.v2.common.core.action.BoostGameBonus;
import com.drabenex.preguntados.bonusroulette.v2.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.action.CanBoostBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceived;
import com.drabenex.preguntados.bonusroulette.v2.core.action.RegisterVideoImpression;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier.BonusRewardNotifier;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class RewardPresenter implements RewardContract.Presenter {

    private final RewardContract.View view;
    private final GetLastBonusRouletteReceived getLastBonusRouletteReceived;
    private final CanBoostBonus canBoostBonus;
    private final ClaimGameBonus claimGameBonusAction;
    private final BoostGameBonus boostGameBonus;
    /**
     * When absent, any boost attempt ends at once in onVideoFailed.
     */
    private final Optional<AdSpace> spaceOptional;
    private final ExceptionLogger exceptionLogger;
    private final BonusRewardNotifier bonusRewardNotifier;
    private final RegisterVideoImpression registerVideoImpression;
    private final CompositeDisposable subscriptions;
    /**
     * Starts as the constructor value and is replaced by restored state and by a successful boost
     * result. It is the bonus that is claimed, saved and checked for boost eligibility.
     */
    private GameBonus gameBonusWon;
    /**
     * True from the moment the boost video is requested until it completes or fails. It is saved
     * so that a screen recreated mid-video calls onVideoCompleted on restore.
     */
    private boolean videoDisplayed;
    /**
     * Blocks repeated collect taps while a claim is running. It is reset only on error, because
     * success closes the view.
     */
    private boolean claimInProgress;
    /**
     * Created and registered at most once per presenter, so repeated boost presses never add a
     * second observer to the ad space.
     */
    private Observer<AdSpaceEvent> adObserver;

    public RewardPresenter(final RewardContract.View view,
                           final GetLastBonusRouletteReceived getLastBonusRouletteReceived,
                           final CanBoostBonus canBoostBonus,
                           final ClaimGameBonus claimGameBonusAction,
                           final BoostGameBonus boostGameBonus,
                           final Optional<AdSpace> spaceOptional,
                           final GameBonus gameBonusWon,
                           final ExceptionLogger exceptionLogger,
                           final BonusRewardNotifier bonusRewardNotifier,
                           RegisterVideoImpression registerVideoImpression) {
        this.view = view;
        this.getLastBonusRouletteReceived = getLastBonusRouletteReceived;
        this.canBoostBonus = canBoostBonus;
        this.claimGameBonusAction = claimGameBonusAction;
        this.boostGameBonus = boostGameBonus;
        this.spaceOptional = spaceOptional;
        this.gameBonusWon = gameBonusWon;
        this.exceptionLogger = exceptionLogger;
        this.bonusRewardNotifier = bonusRewardNotifier;
        this.registerVideoImpression = registerVideoImpression;
        subscriptions = new CompositeDisposable();
    }

    /**
     * Pairs the won bonus with the roulette's full bonus list and skin, so the view can render the
     * reward in context.
     */
    private static RewardViewModel buildRewardViewModel(final GameBonus gameBonus,
                                                        final BonusRoulette bonusRoulette) {
        return new RewardViewModel(gameBonus,
                bonusRoulette.getGameBonuses(),
                bonusRoulette.getSkin());
    }

    @Override
    public void onViewAvailable(final RewardContract.InstanceState instanceState) {
        // Must run before the branch below, which reads the restored gameBonusWon and
        // videoDisplayed.
        restoreState(instanceState);
        // Checked first, so a bonus that was boosted before recreation is shown again instead of
        // being boosted a second time.
        if (isBoosted()) {
            subscribeRewardModel(fetchRewardViewModel(gameBonusWon));
        } else if (isVideoDisplayed()) {
            onVideoCompleted();
        } else {
            refreshRewardState();
        }
    }

    @Override
    public void onSaveInstanceState(final RewardContract.InstanceState instanceState) {
        // Both values are written on every save, so a later restore sees the latest boost result
        // and video flag.
        instanceState.saveVideoDisplayed(videoDisplayed);
        instanceState.saveGameBonus(gameBonusWon);
    }

    @Override
    public void onBoostButtonPressed() {
        startBoostVideo();
    }

    @Override
    public void onCollectButtonClicked() {
        if (claimInProgress) {
            return;
        }
        // Set before subscribing so that a second tap during the io work returns early.
        claimInProgress = true;
        claimGameBonusAction.build(gameBonusWon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRewardCollected, error -> {
                    claimInProgress = false;
                    logError(error);
                });
    }

    private boolean isBoosted() {
        return gameBonusWon.isBoosted();
    }

    private boolean isVideoDisplayed() {
        return videoDisplayed;
    }

    private void restoreState(final RewardContract.InstanceState instanceState) {
        videoDisplayed = instanceState.wasVideoDisplayed();
        // If nothing was saved, the constructor's bonus stays in place.
        instanceState.getGameBonus().ifPresent(this::restoreGameBonus);
    }

    private void restoreGameBonus(final GameBonus gameBonus) {
        gameBonusWon = gameBonus;
    }

    private void startBoostVideo() {
        // Set before the ad is shown so that a save made during the video records that it was
        // requested.
        videoDisplayed = true;
        runIfActive(view::hidePanel);
        // The observer is attached before show so a COMPLETED event raised during show is not
        // missed.
        spaceOptional.ifPresent(this::observeAdSpace);
        spaceOptional.ifPresentOrElse(AdSpace::show, this::onVideoFailed);
    }

    private void onAdSpaceEvent(final AdSpaceEvent event) {
        // Event types other than the three handled here are ignored.
        switch (event.getType()) {
            case COMPLETED:
                onVideoCompleted();
                break;
            case FAILED_SHOW:
            case CANCELED:
                onVideoFailed();
                break;
        }
    }

    private void onRewardCollected() {
        bonusRewardNotifier.notifyRewardCollected(gameBonusWon);
        runIfActive(view::close);
    }

    private void onVideoCompleted() {
        videoDisplayed = false;
        subscribeToBoost();
        // Called right after the boost subscription starts, without waiting for the boost result.
        registerVideoImpression.execute();
    }

    private void subscribeToBoost() {
        Disposable subscription = boostGameBonus.build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doOnSuccess(this::setGameBonusWon)
                .map(this::fetchRewardViewModel)
                .doFinally(this::hideLoading)
                .subscribe(this::subscribeRewardModel, this::handleBoostError);

        // Tracked so onViewDestroyed can cancel a boost that is still in flight.
        subscriptions.add(subscription);
    }

    private void showLoadingOnSubscribe(final Disposable subscription) {
        view.showLoading();
    }

    /**
     * Empty when no roulette has been received, which callers turn into an unknown error and
     * close.
     */
    private Optional<RewardViewModel> fetchRewardViewModel(final GameBonus gameBonus) {
        return getLastBonusRouletteReceived.execute()
                .map(bonusRoulette -> buildRewardViewModel(gameBonus, bonusRoulette));
    }

    private void setGameBonusWon(final GameBonus gameBonusWon) {
        this.gameBonusWon = gameBonusWon;
    }

    private void hideLoading() {
        runIfActive(view::hideLoading);
    }

    /**
     * A present model hides the boost button and shows the duplicated reward, while an absent one
     * reports an error and closes.
     */
    private void subscribeRewardModel(final Optional<RewardViewModel> rewardViewModelMaybe) {
        rewardViewModelMaybe
                .executeIfPresent(viewModel -> runIfActive(() -> showDuplicatedReward(viewModel))).executeIfAbsent(() -> runIfActive(this::showUnknownErrorAndClose));
    }

    private void showDuplicatedReward(final RewardViewModel viewModel) {
        view.hideBoostButton();
        view.showDuplicated(viewModel);
    }

    private void showUnknownErrorAndClose() {
        view.showUnknownError();
        // The notifier is told about the failure even when the view is inactive, because the whole
        // method is gated by runIfActive only at the call site.
        bonusRewardNotifier.notifyUnknownError();
        view.close();
    }

    /**
     * gameBonusWon still holds the unboosted bonus here, so the refresh redraws the original
     * reward and offers the boost again if allowed.
     */
    private void handleBoostError(final Throwable exception) {
        logError(exception);
        // Show the reward and the boost option again.
        refreshRewardState();
    }

    private void onVideoFailed() {
        // Clearing the flag keeps a later restore from treating the failed or cancelled video as
        // completed.
        videoDisplayed = false;
        runIfActive(view::showVideoError);
    }

    private void observeAdSpace(final AdSpace adSpace) {
        if (adObserver == null) {
            adObserver = createAdObserver();
            adSpace.addObserver(adObserver);
        }
    }

    private void refreshRewardState() {
        // The reward is drawn first, then the boost button is added only if canBoostBonus accepts
        // the current bonus.
        loadRewardAndShow();
        showBoostButtonIfPossible();
    }

    private void loadRewardAndShow() {
        fetchRewardViewModel(gameBonusWon)
                .executeIfPresent(viewModel -> runIfActive(() -> showReward(viewModel))).executeIfAbsent(() -> runIfActive(this::showUnknownErrorAndClose));
    }

    private void showReward(final RewardViewModel rewardViewModel) {
        view.show(rewardViewModel);
    }

    private Observer<AdSpaceEvent> createAdObserver() {
        return this::onAdSpaceEvent;
    }

    private void showBoostButtonIfPossible() {
        if (canBoostBonus.execute(gameBonusWon)) {
            runIfActive(view::showBoostButton);
        }
    }

    /**
     * Guards view calls arriving after async work or ad callbacks, when the view may already be
     * gone.
     */
    private void runIfActive(final Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }

    private void logError(final Throwable exception) {
        // The exception is logged whether or not the view is active, and only the error message
        // depends on it.
        exceptionLogger.log(exception);
        runIfActive(view::showUnknownError);
    }

    @Override
    public void onViewDestroyed() {
        // Disposes only the boost subscriptions collected in subscriptions.
        subscriptions.dispose();
    }
}
