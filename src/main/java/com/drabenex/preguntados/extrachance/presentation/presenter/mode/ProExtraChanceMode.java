/*
 * Runs the pro extra-chance screen, where the player pays with either coins or credits. When costs
 * arrive, both prices are stored and then the pro buttons are shown with a coin or credit view.
 * Coins are offered only on the first chance and only when the coin balance given at construction
 * can cover the coin price. That same rule chooses the validation for the shown event and decides
 * whether the credit balance is displayed. The stored prices are read back when a purchase is
 * tracked.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceView;

/**
 * In charge of communicating with the view while showing the Extra Chance in PRO version.
 */
public final class ProExtraChanceMode implements ExtraChanceMode {

    private final ExtraChanceView view;
    private final ExtraChance extraChance;
    /**
     * The reference is fixed at construction, and shouldShowCoins asks it whether priceInCoins can
     * be paid.
     */
    private final Coins coinBalance;
    private final ExtraChanceTracker extraChanceTracker;

    /**
     * Both prices stay 0 until onExtraChanceCostsReceived sets them.
     */
    private int priceInCredits;
    private int priceInCoins;

    public ProExtraChanceMode(ExtraChanceView view,
                              ExtraChance extraChance,
                              Coins coinBalance,
                              ExtraChanceTracker extraChanceTracker) {
        this.view = view;
        this.extraChance = extraChance;
        this.coinBalance = coinBalance;
        this.extraChanceTracker = extraChanceTracker;
    }

    private boolean hasCoinsToPay(int priceInCoins) {
        return coinBalance.hasCoinsToPay(priceInCoins);
    }

    /**
     * shouldShowCoins reads the fields, not these parameters, so the setters have to run before
     * this call.
     */
    private void showPurchaseOptions(int priceInCredits, int priceInCoins) {
        view.showProButtons();
        if (shouldShowCoins()) {
            view.showCoinView(priceInCoins);
        } else {
            view.showCreditView(priceInCredits);
        }
    }

    /**
     * For example, with credits at 20 and coins at 5, CREDITS gives 20, COINS gives 5 and ERROR
     * gives 0. The free validation is COINS, so a free purchase still reports the coin price.
     */
    private int getPriceFor(ExtraChanceValidation extraChanceValidation) {
        int price;
        switch (extraChanceValidation) {
            case CREDITS:
                price = priceInCredits;
                break;
            case COINS:
                price = priceInCoins;
                break;
            default:
                price = 0;
                break;
        }
        return price;
    }

    /**
     * Any exception from costIn becomes 0, so a missing coin cost does not stop the screen.
     */
    private int getCostInCurrencySafely(ExtraChanceCosts extraChanceCosts, CurrencyType currencyType) {
        int result;
        try {
            result = extraChanceCosts.costIn(currencyType);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    private ExtraChanceValidation getCurrentValidation() {
        return shouldShowCoins() ? ExtraChanceValidation.COINS : ExtraChanceValidation.CREDITS;
    }

    private boolean isFirstChance() {
        return extraChance.isFirstChance();
    }

    private void setPriceInCoins(int priceInCoins) {
        this.priceInCoins = priceInCoins;
    }

    private void setPriceInCredits(int priceInCredits) {
        this.priceInCredits = priceInCredits;
    }

    /**
     * Coins need both the first chance and enough balance. Otherwise the screen shows credits.
     */
    private boolean shouldShowCoins() {
        return isFirstChance() && hasCoinsToPay(priceInCoins);
    }

    @Override
    public ExtraChanceValidation getErrorPurchaseValidation() {
        return ExtraChanceValidation.ERROR;
    }

    @Override
    public ExtraChanceValidation getFreePurchaseValidation() {
        return ExtraChanceValidation.COINS;
    }

    @Override
    public ExtraChanceValidation getPaidPurchaseValidation() {
        return ExtraChanceValidation.CREDITS;
    }

    @Override
    public void init(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        trackExtraChanceShown(extraChanceAttributesToTrack);
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        view.disableButtons();
    }

    @Override
    public void onExtraChanceCostsReceived(ExtraChanceCosts costs) {
        int priceInCoins = getCostInCurrencySafely(costs, CurrencyType.COINS);
        // The credit cost has no guard, so an exception here reaches the caller before any price
        // is stored.
        int priceInCredits = costs.costIn(CurrencyType.CREDITS);
        // Both setters run before showPurchaseOptions, because shouldShowCoins reads priceInCoins
        // from the field.
        setPriceInCoins(priceInCoins);
        setPriceInCredits(priceInCredits);
        showPurchaseOptions(priceInCredits, priceInCoins);
    }

    @Override
    public void onUserCreditsReceived(Credits credits) {
        // The balance is shown only when the credit view is active.
        if (!shouldShowCoins()) {
            view.showUserCredits(credits.getBalance());
        }
    }

    @Override
    public void trackExtraChanceShown(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // If this runs from init before costs arrive, the coin check uses a price of 0.
        ExtraChanceQuestion question = extraChance.getQuestion();
        extraChanceTracker.trackExtraChanceShownPro(
                extraChance.getIteration(),
                getCurrentValidation(),
                question.getId(),
                extraChanceAttributesToTrack);
    }

    @Override
    public void trackMonetization(ExtraChanceValidation validation,
                                  ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // The price comes from getPriceFor, matching whichever currency the validation names.
        extraChanceTracker.trackExtraChancePurchasedPro(
                validation,
                getPriceFor(validation),
                extraChance.getIteration(),
                extraChanceAttributesToTrack);
    }
}
