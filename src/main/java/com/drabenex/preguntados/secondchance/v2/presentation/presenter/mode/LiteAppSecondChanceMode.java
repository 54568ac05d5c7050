/*
 * Drives the lite second-chance screen, where the free option is a rewarded video and the paid
 * option costs credits. init lays out the lite widgets, starts the video load and sets the video
 * button from two conditions: a free chance left and the view's video-loaded flag. The same two
 * conditions decide hasFreeSecondChanceAvailable, which also records an unavailable ad when the
 * video is missing. Price updates show only the credit price.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.presentation.SecondChanceView;

import kotlin.jvm.internal.Intrinsics;

public final class LiteAppSecondChanceMode implements AppSecondChanceMode {

    private final SecondChanceView view;
    private final FreeSecondChance freeSecondChance;
    private final PreguntadosAnalytics analytics;
    private final AdRewardTracker adRewardTracker;

    /**
     * Each argument is null-checked before it is stored, so a null throws here rather than later.
     */
    public LiteAppSecondChanceMode(SecondChanceView view, FreeSecondChance frees, PreguntadosAnalytics analyticsTracker, AdRewardTracker adRewardTracker) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(frees, "frees");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        Intrinsics.checkParameterIsNotNull(adRewardTracker, "adRewardTracker");
        this.view = view;
        this.freeSecondChance = frees;
        this.analytics = analyticsTracker;
        this.adRewardTracker = adRewardTracker;
    }

    @Override
    public void init() {
        showLiteLayout();
        // Runs after loadVideo inside showLiteLayout, so it reads the loaded flag as it stands at
        // that moment.
        updateVideoButton();
    }

    @Override
    public void onSecondChancePricesArrived(long priceInCoins, PowerUpEconomy priceInCredits) {
        Intrinsics.checkParameterIsNotNull(priceInCredits, "priceInCredits");
        // priceInCoins is not used in this variant; only the credit price reaches the view.
        view.showPaidButton(priceInCredits.getPrice());
    }

    @Override
    public void onCreditsReceived(Credits credits) {
        Intrinsics.checkParameterIsNotNull(credits, "credits");
        view.showRemainingCredits(credits.getBalance());
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        view.disableButtons();
    }

    @Override
    public void trackMonetization(String from) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        analytics.trackMonetizationGetSecondChanceLite(from, "classic");
    }

    @Override
    public boolean hasFreeSecondChanceAvailable() {
        // The && short-circuits. With no free chance left, checkVideoLoaded never runs and no
        // UNAVAILABLE event is tracked. The event fires only when a free chance exists but the
        // video has not loaded.
        return hasFreeChance(freeSecondChance) && checkVideoLoaded();
    }

    @Override
    public String getFreePurchaseValidation() {
        // Fixed outcome label for the free path. It differs from the pro variant, which returns
        // "coins".
        return "video";
    }

    @Override
    public String getPaidPurchaseValidation() {
        return "credits";
    }

    @Override
    public String getErrorPurchaseValidation() {
        return "error";
    }

    private void showLiteLayout() {
        view.showLiteSecondChanceSubtitle();
        view.showLiteButtons();
        view.showImageForLite();
        view.loadVideo();
    }

    private void updateVideoButton() {
        if (isFreeChanceReady(freeSecondChance)) {
            view.enableVideoButton();
        } else {
            view.disableVideoButton();
        }
    }

    private boolean isFreeChanceReady(FreeSecondChance freeSecondChance) {
        // Unlike hasFreeSecondChanceAvailable, this check tracks nothing, so setting the button
        // state never emits an ad status event.
        return view.isVideoLoaded() && hasFreeChance(freeSecondChance);
    }

    private boolean checkVideoLoaded() {
        boolean isVideoLoaded = view.isVideoLoaded();
        if (!isVideoLoaded) {
            // Records the rewarded ad as unavailable for the classic placement and the
            // second-chance reward type.
            adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.classic(), AdRewardType.Companion.secondChance(), AdStatus.UNAVAILABLE));
        }
        return isVideoLoaded;
    }

    private boolean hasFreeChance(FreeSecondChance freeSecondChance) {
        // A FreeSecondChance that reports empty means no free chance is left.
        return !freeSecondChance.isEmpty();
    }
}
