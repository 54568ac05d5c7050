/*
 * Drives the pro second-chance screen, where the free option costs coins while free chances remain
 * and the fallback is paid in credits. The coin price from onSecondChancePricesArrived is stored
 * in price. That stored price then decides the offer art, which button shows, whether the credit
 * balance appears and hasFreeSecondChanceAvailable. Until prices arrive, price is 0, so earlier
 * calls judge the free path against a zero cost.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.presentation.SecondChanceView;

import kotlin.jvm.internal.Intrinsics;

public final class ProAppSecondChanceMode implements AppSecondChanceMode {

    private final SecondChanceView view;
    private final FreeSecondChance freeSecondChance;
    private final Coins coinBalance;
    private final PreguntadosAnalytics analytics;
    /**
     * Last coin price received; shared state read by every free-path check.
     */
    private long price;

    public ProAppSecondChanceMode(SecondChanceView view, FreeSecondChance frees, Coins coinBalance, PreguntadosAnalytics analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(frees, "frees");
        Intrinsics.checkParameterIsNotNull(coinBalance, "coinBalance");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.view = view;
        this.freeSecondChance = frees;
        this.coinBalance = coinBalance;
        this.analytics = analyticsTracker;
    }

    @Override
    public void init() {
        view.showProButtons();
    }

    @Override
    public void onSecondChancePricesArrived(long priceInCoins, PowerUpEconomy priceInCredits) {
        Intrinsics.checkParameterIsNotNull(priceInCredits, "priceInCredits");
        // Must run before updateButtons, which reads the field rather than its priceInCoins
        // argument.
        setPrice(priceInCoins);
        showOffer(priceInCoins);
        updateButtons(priceInCredits, priceInCoins);
    }

    @Override
    public void onCreditsReceived(Credits credits) {
        Intrinsics.checkParameterIsNotNull(credits, "credits");
        // The credit balance is shown only when the paid path applies. With a free chance and
        // enough coins it stays hidden.
        if (!canUseFreeSecondChance(price)) {
            view.showRemainingCredits(credits.getBalance());
        }
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        view.disableButtons();
    }

    @Override
    public boolean hasFreeSecondChanceAvailable() {
        return canUseFreeSecondChance(price);
    }

    @Override
    public void trackMonetization(String from) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        analytics.trackMonetizationGetSecondChancePro(from, "classic");
    }

    @Override
    public String getFreePurchaseValidation() {
        return "coins";
    }

    @Override
    public String getPaidPurchaseValidation() {
        return "credits";
    }

    @Override
    public String getErrorPurchaseValidation() {
        return "error";
    }

    private void updateButtons(PowerUpEconomy priceInCredits, long priceInCoins) {
        // Reads the stored price. Example: price 50, one free chance left and a balance that
        // covers 50 show the free button with 50 coins. Failing either condition shows the credit
        // price instead.
        if (canUseFreeSecondChance(price)) {
            view.showFreeButton(priceInCoins);
        } else {
            view.showPaidButton(priceInCredits.getPrice());
        }
    }

    private void setPrice(long price) {
        this.price = price;
    }

    private void showOffer(long price) {
        if (canUseFreeSecondChance(price)) {
            showFreeOffer();
        } else {
            showPaidOffer();
        }
    }

    private boolean canUseFreeSecondChance(long price) {
        // Both conditions must hold: a free chance left, and a coin balance that
        // Coins.hasCoinsToPay judges enough for the price.
        return (hasFreeChance() && hasEnoughCoins(price));
    }

    private boolean hasEnoughCoins(long price) {
        return coinBalance.hasCoinsToPay(price);
    }

    private boolean hasFreeChance() {
        return !freeSecondChance.isEmpty();
    }

    private void showFreeOffer() {
        view.showFreeSecondChanceImage();
        view.showFreeSecondChanceTitle();
        view.showFreeSecondChanceSubtitle();
    }

    private void showPaidOffer() {
        view.showPaidSecondChanceImage();
        view.showPaidSecondChanceTitle();
        view.showPaidSecondChanceSubtitle();
    }
}
