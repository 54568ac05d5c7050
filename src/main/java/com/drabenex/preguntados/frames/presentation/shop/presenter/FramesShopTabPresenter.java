/*
 * Drives the frames shop tab. onViewReady registers for frame status changes and loads the user's
 * frames, keeping only supported ones, and every later status notification reloads the list.
 * Buying takes two steps: onBuyFrame checks the coin balance and asks for confirmation, then
 * onBuyConfirmed runs the purchase, deducts the coins and tracks analytics. Equip and unequip run
 * their actions and then update the view. Every subscription goes into one CompositeDisposable,
 * which onViewRelease clears before it unregisters the listener, so onViewReady and onViewRelease
 * must be called as a pair.
 */
package com.drabenex.preguntados.frames.presentation.shop.presenter;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.data.model.exception.coins.NotEnoughCoinsException;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.frames.core.action.BuyProfileFrame;
import com.drabenex.preguntados.frames.core.action.EquipProfileFrame;
import com.drabenex.preguntados.frames.core.action.UnequipCurrentProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.infrastructure.representation.exception.ProfileFrameAlreadyPurchasedException;
import com.drabenex.preguntados.frames.core.infrastructure.representation.exception.ProfileFrameNotPurchasedException;
import com.drabenex.preguntados.frames.core.utils.ProfileFramesFilter;
import com.drabenex.preguntados.frames.core.utils.analytics.ProfileFramesAnalytics;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFrameStatusListener;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifier;
import com.drabenex.preguntados.frames.presentation.shop.FramesShopTabContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.network.NoConnectivityException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class FramesShopTabPresenter implements FramesShopTabContract.Presenter {

    private final FramesShopTabContract.View view;
    private final long userId;
    private final ProfileFrameRepository profileFrameRepository;
    private final BuyProfileFrame buyProfileFrame;
    private final EquipProfileFrame equipProfileFrame;
    private final UnequipCurrentProfileFrame unequipCurrentProfileFrame;
    private final ExceptionLogger exceptionLogger;
    private final ProfileFramesFilter profileFramesFilter;
    private final ProfileFramesAnalytics profileFramesAnalytics;
    private final ProfileFramesNotifier profileFramesNotifier;
    /**
     * Holds every running subscription. clear() disposes them all but leaves the container usable,
     * so a later onViewReady can add to it again.
     */
    private final CompositeDisposable compositeDisposable;
    private final ProfileFrameStatusListener profileFrameStatusListener;
    private final PreguntadosEconomyService economyService;

    public FramesShopTabPresenter(FramesShopTabContract.View view,
                                  long userId,
                                  ProfileFrameRepository profileFrameRepository,
                                  BuyProfileFrame buyProfileFrame,
                                  EquipProfileFrame equipProfileFrame,
                                  UnequipCurrentProfileFrame unequipCurrentProfileFrame,
                                  ExceptionLogger exceptionLogger,
                                  ProfileFramesFilter profileFramesFilter,
                                  ProfileFramesAnalytics profileFramesAnalytics,
                                  ProfileFramesNotifier profileFramesNotifier,
                                  PreguntadosEconomyService economyService) {
        this.view = view;
        this.userId = userId;
        this.profileFrameRepository = profileFrameRepository;
        this.buyProfileFrame = buyProfileFrame;
        this.equipProfileFrame = equipProfileFrame;
        this.unequipCurrentProfileFrame = unequipCurrentProfileFrame;
        this.exceptionLogger = exceptionLogger;
        this.profileFramesFilter = profileFramesFilter;
        this.profileFramesAnalytics = profileFramesAnalytics;
        this.profileFramesNotifier = profileFramesNotifier;
        this.compositeDisposable = new CompositeDisposable();
        // Each status change from the notifier starts a fresh frame reload. The reload is added to
        // the same container, so release cancels it. The lambda reads compositeDisposable when it
        // is invoked, after construction has finished.
        this.profileFrameStatusListener = status -> compositeDisposable.add(loadFrames());
        this.economyService = economyService;
    }


    @Override
    public void onBuyConfirmed(ProfileFrame productProfileFrame) {
        // Loading is shown on subscribe and hidden in doFinally, so it disappears on success, on
        // error and on disposal. A successful purchase goes to onFramePurchased, and failures go
        // to handleBuyError.
        compositeDisposable.add(buyProfileFrame.execute(userId, productProfileFrame)
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(view::hideLoading)
                .subscribe(this::onFramePurchased,
                        this::handleBuyError));
    }


    @Override
    public void onUnequipFrame(ProfileFrame profileFrame) {
        // Unequip failures go only through the generic handler, so they show either a connectivity
        // error or an unknown error.
        compositeDisposable.add(unequipCurrentProfileFrame.execute(userId, profileFrame)
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(view::hideLoading)
                .subscribe(this::onFrameUnequipped,
                        this::handleGenericError));
    }

    @Override
    public void onBuyFrame(ProfileFrame productProfileFrame) {
        // The check compares the economy service's coin balance with the price. With 100 coins, a
        // frame priced 100 passes (>=) and shows the confirmation, while a frame priced 101 shows
        // the not-enough-coins error without running the purchase action. The purchase can still
        // fail later with NotEnoughCoinsException, which handleBuyError reports.
        if (hasEnoughCoins(productProfileFrame.getPrice())) {
            profileFramesAnalytics.trackPrePurchase(productProfileFrame.getId(),
                    productProfileFrame.getPrice());
            view.showBuyConfirmation(productProfileFrame);
        } else view.showNotEnoughCoinsError();
    }


    @Override
    public void onEquipFrame(ProfileFrame profileFrame) {
        // A frame the user has not bought is reported through handleEquipError with its own
        // message. Other failures fall back to the generic handling.
        compositeDisposable.add(equipProfileFrame.execute(userId, profileFrame)
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(view::hideLoading)
                .subscribe(this::onFrameEquipped,
                        this::handleEquipError));
    }


    @Override
    public void onViewReady() {
        // The listener is registered before the first load, so a status change that arrives during
        // that load also triggers a reload.
        profileFramesNotifier.registerObserver(profileFrameStatusListener);
        compositeDisposable.add(loadFrames());
    }

    @Override
    public void onViewRelease() {
        // clear() disposes any pending loads and actions, so no view callbacks fire after release.
        // The listener is then unregistered, so notifications stop starting new loads.
        compositeDisposable.clear();
        profileFramesNotifier.unregisterObserver(profileFrameStatusListener);
    }

    @NonNull
    private Disposable loadFrames() {
        // Splits the repository's lists into single frames, keeps those that ProfileFramesFilter
        // supports, and gathers them back into one list in order. If findAll emits several lists,
        // they are merged into one, and an empty result still reaches showFrameProducts as an
        // empty list.
        return profileFrameRepository
                .findAll(userId)
                .flatMapIterable(frames -> frames)
                .filter(profileFramesFilter::isSupportedFrame)
                .toList()
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(disposable -> view.showListLoading())
                .doFinally(view::hideListLoading)
                .subscribe(view::showFrameProducts, this::handleGenericError);
    }

    private void onFramePurchased(ProfileFrame profileFrame) {
        // Coins are deducted only after the purchase action succeeds, using the frame's own price,
        // so a failed purchase leaves the balance untouched.
        decreaseCoins(profileFrame.getPrice());
        profileFramesAnalytics.trackPurchase(profileFrame.getId(), profileFrame.getPrice());
        view.onProfileFramePurchased(profileFrame);
    }

    private void onFrameUnequipped(ProfileFrame profileFrame) {
        profileFramesAnalytics.trackProfileFrameUnequip(profileFrame.getId());
        view.unequipProfileFrame();
    }

    private void decreaseCoins(int price) {
        // Removes price from the "COINS" currency and tags the spend with "frames".
        economyService.decreaseWithReferral(
                "COINS",
                price,
                "frames");
    }

    private void handleGenericError(Throwable throwable) {
        // Connectivity failures are shown but not logged. Every other error is logged and then
        // shown as the unknown-error message.
        if (throwable instanceof NoConnectivityException) {
            view.showConnectivityError();
        } else {
            exceptionLogger.log(throwable);
            view.showUnknownError();
        }
    }


    private void handleEquipError(Throwable throwable) {
        if (throwable instanceof ProfileFrameNotPurchasedException) {
            view.showProfileFrameNotPurchasedError();
        } else {
            handleGenericError(throwable);
        }
    }

    private boolean hasEnoughCoins(int price) {
        return economyService.find("COINS") >= price;
    }

    private void onFrameEquipped(ProfileFrame profileFrame) {
        profileFramesAnalytics.trackProfileFrameEquip(profileFrame.getId());
        view.equipProfileFrame(profileFrame);
    }

    private void handleBuyError(Throwable throwable) {
        // Not-enough-coins, already-purchased and connectivity failures each get their own message
        // and are not logged. Anything else is logged and shown as a general buy error rather than
        // the unknown error that handleGenericError shows.
        if (throwable instanceof NotEnoughCoinsException) {
            view.showNotEnoughCoinsError();
        } else if (throwable instanceof ProfileFrameAlreadyPurchasedException) {
            view.showProfileFrameAlreadyPurchasedError();
        } else if (throwable instanceof NoConnectivityException) {
            view.showConnectivityError();
        } else {
            exceptionLogger.log(throwable);
            view.showBuyError();
        }
    }

}
