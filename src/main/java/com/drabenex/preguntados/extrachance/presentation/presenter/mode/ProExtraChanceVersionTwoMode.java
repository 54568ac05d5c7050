/*
 * Drives the Pro extra-chance screen, where the free option is paid in coins. When costs arrive it
 * stores the coin and credit costs and shows the Pro buttons with the coin view when this is the
 * first chance and the coin balance covers the coin cost, otherwise the credit view. The same coin
 * check picks the validation tracked on show and hides the user's credit balance when coins apply.
 * Purchases are tracked with the stored cost for the chosen currency, and 0 for any other
 * validation.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode;

import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrackKt;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceVersionTwoView;

public final class ProExtraChanceVersionTwoMode implements ExtraChanceVersionTwoMode {

    private final ExtraChanceVersionTwoView view;
    private final ExtraChance extraChance;
    private final ExtraChanceTracker tracker;
    private final Coins coinBalance;
    /**
     * Both costs stay 0 until onExtraChanceCostsReceived sets them.
     */
    private int creditCost;
    private int coinCost;

    public ProExtraChanceVersionTwoMode(ExtraChanceVersionTwoView view,
                                 ExtraChance extraChance, Coins coinBalance, ExtraChanceTracker extraChanceTracker) {
        this.view = view;
        this.extraChance = extraChance;
        this.coinBalance = coinBalance;
        this.tracker = extraChanceTracker;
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
    public ExtraChanceValidation getErrorPurchaseValidation() {
        return ExtraChanceValidation.ERROR;
    }

    @Override
    public void init() {
        // The coin check behind the tracked validation uses coinCost, which is still 0 if costs
        // have not arrived yet.
        trackExtraChanceShown();
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        view.disableButtons();
    }

    @Override
    public void onExtraChanceCostsReceived(ExtraChanceCosts costs) {
        // A coin cost that cannot be resolved becomes 0, but the credit cost is read directly, so
        // an exception there leaves this method.
        int coinCost = getCostIn(costs, CurrencyType.COINS);
        int creditCost = costs.costIn(CurrencyType.CREDITS);
        // The fields must be set before showProOptions, because canPayWithCoins reads the coinCost
        // field, not the parameter.
        setCoinCost(coinCost);
        setCreditCost(creditCost);
        showProOptions(creditCost, coinCost);
    }

    @Override
    public void onUserCreditsReceived(Credits credits) {
        // The credit balance is shown only when the credit option applies.
        if (!canPayWithCoins()) view.showUserCredits(credits.getBalance());
    }

    @Override
    public void trackExtraChanceShown() {
        tracker.trackExtraChanceShownPro(extraChance.getIteration(), resolveValidation(), extraChance.getQuestion().getId(), ExtraChanceAttributesToTrackKt.emptyAttributes());
    }

    @Override
    public void trackMonetization(ExtraChanceValidation validation) {
        tracker.trackExtraChancePurchasedPro(validation, getCostFor(validation), extraChance.getIteration(), ExtraChanceAttributesToTrackKt.emptyAttributes());
    }

    private void showProOptions(int creditCost, int coinCost) {
        view.showProButtons();
        if (canPayWithCoins()) view.showCoinView(coinCost);
        else view.showCreditView(creditCost);
    }

    private boolean isFirstChance() {
        return extraChance.isFirstChance();
    }

    private boolean canPayWithCoins() {
        // For example, on the first chance with coinCost 50 and a balance that covers 50, COINS is
        // chosen; any later chance always falls to CREDITS.
        return isFirstChance() && hasCoinsToPay(coinCost);
    }

    private ExtraChanceValidation resolveValidation() {
        return canPayWithCoins() ? ExtraChanceValidation.COINS : ExtraChanceValidation.CREDITS;
    }

    private int getCostFor(ExtraChanceValidation validation) {
        switch (validation) {
            case CREDITS:
                return creditCost;
            case COINS:
                return coinCost;
            default:
                // ERROR, or any other validation, is tracked with a cost of 0.
                return 0;
        }
    }

    private void setCreditCost(int creditCost) {
        this.creditCost = creditCost;
    }

    private void setCoinCost(int coinCost) {
        this.coinCost = coinCost;
    }

    private boolean hasCoinsToPay(int coinCost) {
        return coinBalance.hasCoinsToPay(coinCost);
    }

    // Falls back to 0 when the cost in the given currency can't be resolved.
    private int getCostIn(ExtraChanceCosts costs, CurrencyType currencyType) {
        try {
            return costs.costIn(currencyType);
        } catch (Exception exception) {
            // Any Exception is caught here, not only a missing currency.
            return 0;
        }
    }
}
