/*
 * Drives the reward screen: shows the won bonus, offers a boost through a rewarded video ad and
 * claims the bonus when the player collects. onViewAvailable restores the saved bonus and video
 * flag, then redraws an already boosted bonus as duplicated, treats a video left on screen as
 * completed, or else shows the plain reward and offers the boost button when allowed. Ad
 * completion runs BoostGameBonus on an IO thread; its result replaces gameBonusWon and is drawn as
 * duplicated. Many view calls go through runIfActive so results arriving after the view detaches
 * are dropped.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward;

import com.annimon.stream.Optional;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.preguntados.bonusroulette.v3.common.core.action.BoostGameBonus;
import com.drabenex.preguntados.bonusroulette.v3.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.core.action.CanBoostBonus;
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetLastBonusRouletteReceived;
import com.drabenex.preguntados.bonusroulette.v3.core.action.RegisterVideoImpression;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier.BonusRewardNotifier;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class RewardPresenter implements RewardContract.Presenter {

    private final GetLastBonusRouletteReceived getLastBonusRouletteReceived;
    private final boolean isProVersion;
    private final ExceptionLogger exceptionLogger;
    private final BonusRewardNotifier bonusRewardNotifier;
    private final CanBoostBonus canBoostBonus;
    private final ClaimGameBonus claimGameBonusAction;
    private final BoostGameBonus boostGameBonus;
    /**
     * When empty, startBoostVideo skips the ad and goes straight to onVideoFailed.
     */
    private final Optional<AdSpace> spaceOptional;
    /**
     * Holds the boost request and is disposed in onViewDestroyed.
     */
    private final CompositeDisposable subscriptions;
    private final RegisterVideoImpression registerVideoImpression;
    /**
     * Set at most once by observeAdSpace.
     */
    private Observer<AdSpaceEvent> adObserver;


    private final RewardContract.View view;
    /**
     * True from startBoostVideo until the ad completes, is canceled or fails to show; it is saved
     * so a recreated screen can resume the boost.
     */
    private boolean videoDisplayed;
    /**
     * Blocks repeat collect taps; reset only on claim failure, since success closes the view.
     */
    private boolean claimInProgress;
    private GameBonus gameBonusWon;

    public RewardPresenter(RewardContract.View view,
                           GetLastBonusRouletteReceived getLastBonusRouletteReceived,
                           CanBoostBonus canBoostBonus,
                           ClaimGameBonus claimGameBonusAction,
                           BoostGameBonus boostGameBonus,
                           Optional<AdSpace> spaceOptional,
                           GameBonus gameBonusWon,
                           ExceptionLogger exceptionLogger,
                           BonusRewardNotifier bonusRewardNotifier,
                           RegisterVideoImpression registerVideoImpression,
                           boolean isProVersion) {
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
        this.subscriptions = new CompositeDisposable();
        this.isProVersion = isProVersion;
    }

    /**
     * Pairs the chosen bonus with the roulette's full bonus list and skin for display.
     */
    public static RewardViewModel createRewardViewModel(GameBonus gameBonus, BonusRoulette bonusRoulette) {
        return new RewardViewModel(gameBonus, bonusRoulette.getGameBonuses(), bonusRoulette.getSkin());
    }

    public final void storeWonBonus(GameBonus gameBonus) throws Throwable {
        gameBonusWon = gameBonus;
    }

    public final void hideLoadingSafely() throws Throwable {
        runIfActive(view::hideLoading);
    }

    public final void onAdSpaceEvent(AdSpaceEvent adSpaceEvent) {
        // Event types other than COMPLETED, CANCELED and FAILED_SHOW are ignored.
        switch (adSpaceEvent.getType()) {
            case COMPLETED:
                onVideoCompleted();
                break;
            case CANCELED:
            case FAILED_SHOW:
                onVideoFailed();
                break;
        }
    }

    public final void setGameBonusWon(GameBonus gameBonus) {
        gameBonusWon = gameBonus;
    }

    public final void showDuplicatedReward(RewardViewModel rewardViewModel) {
        view.hideBoostButton();
        view.showDuplicated(rewardViewModel);
    }

    public final void showUnknownErrorAndClose() {
        view.showUnknownError();
        bonusRewardNotifier.notifyUnknownError();
        view.close();
    }

    public final void observeAdSpace(AdSpace adSpace) {
        // The null check keeps a second boost attempt from adding another observer.
        if (adObserver == null) {
            adObserver = createAdObserver();
            adSpace.addObserver(adObserver);
        }
    }

    public final void showReward(RewardViewModel rewardViewModel) {
        view.show(rewardViewModel);
    }

    /**
     * After a failed boost the unboosted bonus is redrawn and the boost button is offered again if
     * CanBoostBonus still allows it.
     */
    public final void handleBoostError(Throwable throwable) {
        logError(throwable);
        loadRewardAndBoost();
    }

    public final void onRewardClaimed() {
        bonusRewardNotifier.notifyRewardCollected(gameBonusWon);
        runIfActive(view::close);
    }

    public final void onVideoCompleted() {
        // Cleared before requesting the boost, so a state save during the request does not replay
        // this path after recreation.
        videoDisplayed = false;
        requestBoost();
        registerVideoImpression.execute();
    }

    public final void onVideoFailed() {
        videoDisplayed = false;
        runIfActive(view::showVideoError);
    }

    public final void restoreState(RewardContract.InstanceState state) {
        videoDisplayed = state.wasVideoDisplayed();

        // A saved bonus replaces the one given to the constructor; with none saved, the
        // constructor's bonus stays.
        state.getGameBonus().ifPresent(this::setGameBonusWon);
    }

    public final void showBoostIfAllowed() {
        if (canBoostBonus.execute(gameBonusWon)) {
            runIfActive(view::showBoostButton);
        }
    }

    public final void showDuplicatedIfPossible(RewardViewModel rewardViewModel) {
        runIfActive(() -> showDuplicatedReward(rewardViewModel));
    }

    public final void showDuplicateOrFallback(Optional<RewardViewModel> optional) {
        // An empty view model, meaning no roulette has been received, ends in the error toast, an
        // error notice and closing.
        optional.executeIfPresent(this::showDuplicatedIfPossible).executeIfAbsent(this::showGenericError);
    }

    public final void restoreReward() {
        showDuplicateOrFallback(buildRewardViewModel(gameBonusWon));
    }

    public final void showGenericError() {
        runIfActive(this::showUnknownErrorAndClose);
    }

    public final void loadRewardOrError() {
        buildRewardViewModel(gameBonusWon).executeIfPresent(this::showLoadedReward).executeIfAbsent(this::showGenericError);
    }

    public final void loadRewardAndBoost() {
        loadRewardOrError();
        showBoostIfAllowed();
    }

    public final void startBoostVideo() {
        // Set before the ad shows, so a recreation while it plays resumes through onVideoCompleted
        // in onViewAvailable.
        videoDisplayed = true;
        runIfActive(view::hidePanel);

        // The observer is attached before show so the ad's events reach onAdSpaceEvent.
        spaceOptional.ifPresent(this::observeAdSpace);
        spaceOptional.ifPresentOrElse(AdSpace::show, this::onVideoFailed);
    }

    public final void showLoadedReward(RewardViewModel rewardViewModel) {
        runIfActive(() -> showReward(rewardViewModel));
    }

    public final boolean isVideoDisplayed() {
        return videoDisplayed;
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
        claimInProgress = true;
        Optional<BonusRoulette> bonusRouletteOptional = getLastBonusRouletteReceived.execute();
        // Fallback type when no roulette has been received: FREE for the pro version, VIDEO
        // otherwise; a received roulette's own type replaces it.
        BonusRoulette.Type type = isProVersion ? BonusRoulette.Type.FREE : BonusRoulette.Type.VIDEO;
        if (!bonusRouletteOptional.isEmpty()) {
            type = bonusRouletteOptional.get().getType();
        }
        // Success notifies the collected bonus and closes; an error logs, shows a toast and
        // unlocks collect for another try.
        claimGameBonusAction.build(gameBonusWon, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRewardClaimed, error -> {
            claimInProgress = false;
            logError(error);
        });
    }

    @Override
    public void onSaveInstanceState(RewardContract.InstanceState instanceState) {
        instanceState.saveVideoDisplayed(videoDisplayed);
        instanceState.saveGameBonus(gameBonusWon);
    }

    @Override
    public void onViewAvailable(RewardContract.InstanceState instanceState) {
        restoreState(instanceState);
        // The boosted check comes first, so a restored boosted bonus is never boosted again even
        // if the video flag was saved as true.
        if (isBoosted()) {
            restoreReward();
        } else if (isVideoDisplayed()) {
            onVideoCompleted();
        } else {
            loadRewardAndBoost();
        }
    }

    @Override
    public void onViewDestroyed() {
        subscriptions.dispose();
    }

    public final boolean isBoosted() {
        return gameBonusWon.isBoosted();
    }

    public final void requestBoost() {
        // The loading state shows on subscribe; the boosted bonus is stored as gameBonusWon and
        // mapped to an optional view model; loading hides on success, error or dispose; then the
        // duplicated reward or error-and-close is drawn, and errors go to handleBoostError.
        final Disposable disposable = boostGameBonus.build().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showLoadingState).doOnSuccess(this::storeWonBonus)
                .map(this::buildRewardViewModel).doFinally(this::hideLoadingSafely)
                .subscribe(this::showDuplicateOrFallback, this::handleBoostError);

        subscriptions.add(disposable);
    }

    public final Optional<RewardViewModel> buildRewardViewModel(final GameBonus gameBonus) {
        // Empty when no roulette has been received yet.
        return getLastBonusRouletteReceived.execute().map(bonusRoulette -> createRewardViewModel(gameBonus, bonusRoulette));
    }

    public final void runIfActive(Runnable callback) {
        if (view.isActive()) {
            callback.run();
        }
    }

    public final Observer<AdSpaceEvent> createAdObserver() {
        return this::onAdSpaceEvent;
    }

    public final void logError(Throwable throwable) {
        exceptionLogger.log(throwable);
        // The toast shows only while the view is attached, but the error is always logged.
        runIfActive(view::showUnknownError);
    }

    public final void showLoadingState(Disposable disposable) throws Throwable {
        view.showLoading();
    }
}
