/*
 * Pro-mode presenter for the extra-chance next-question preview, which offers payment in coins or
 * credits. When costs arrive, it stores both prices. It then shows the coin option if this is the
 * first chance and the injected coin balance can pay the coin price, and the credit option
 * otherwise. The same check decides whether the credit balance is shown and which validation is
 * reported as the default, and the stored prices feed purchase tracking.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode.nextQuestion;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview;

public final class ProExtraChanceModeNextQuestionPreview implements ExtraChanceModeNextQuestionPreview {

    /**
     * Balance given at construction; hasCoinsToPay is asked whether it covers the stored coin
     * price.
     */
    private final Coins coinBalance;
    private final ExtraChance extraChance;
    private final ExtraChanceTracker extraChanceTracker;
    private final ExtraChanceViewNextQuestionPreview view;
    /**
     * Both prices are 0 until onExtraChanceCostsReceived runs. shouldShowCoins reads priceInCoins,
     * so any earlier call checks affordability against 0.
     */
    private int priceInCoins;
    private int priceInCredits;

    public ProExtraChanceModeNextQuestionPreview(ExtraChanceViewNextQuestionPreview view,
                                                 ExtraChance extraChance,
                                                 Coins coinBalance,
                                                 ExtraChanceTracker extraChanceTracker) {
        this.view = view;
        this.extraChance = extraChance;
        this.coinBalance = coinBalance;
        this.extraChanceTracker = extraChanceTracker;
    }

    @Override
    public void init(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // This can run before costs have arrived, in which case the default validation is computed
        // with a coin price of 0.
        trackExtraChanceShown(extraChanceAttributesToTrack);
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        view.disableButtons();
    }

    @Override
    public void onExtraChanceCostsReceived(ExtraChanceCosts extraChanceCosts) {
        // Only the coin cost goes through the guarded helper; a failure while reading the credit
        // cost propagates to the caller.
        int priceInCoins = getCostInSafely(extraChanceCosts, CurrencyType.COINS);
        int priceInCredits = extraChanceCosts.costIn(CurrencyType.CREDITS);
        // The fields are set before the view is shown because shouldShowCoins, called inside,
        // reads priceInCoins rather than these local values.
        setPriceInCoins(priceInCoins);
        setPriceInCredits(priceInCredits);
        showProNextQuestion(priceInCredits, priceInCoins);
    }

    @Override
    public void onUserCreditsReceived(Credits userCredits) {
        // The credit balance appears only when coins are not the option offered.
        if (!shouldShowCoins()) {
            view.showUserCredits(userCredits.getBalance());
        }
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
    public void trackMonetization(ExtraChanceValidation validation, ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        extraChanceTracker.trackExtraChancePurchasedPro(validation,
                getProPriceForValidation(validation),
                extraChance.getIteration(),
                extraChanceAttributesToTrack);
    }

    @Override
    public void trackExtraChanceShown(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        ExtraChanceQuestion question = extraChance.getQuestion();
        extraChanceTracker.trackExtraChanceShownPro(extraChance.getIteration(),
                getProDefaultValidation(),
                question.getId(),
                extraChanceAttributesToTrack);
    }

    private boolean hasEnoughCoins(int coins) {
        return coinBalance.hasCoinsToPay(coins);
    }

    private void showProNextQuestion(int priceInCredits, int priceInCoins) {
        view.showProButtons();
        view.displayNextQuestion(extraChance.getQuestion().getText());
        // Example: a first chance with coin price 10 and a balance able to pay 10 gives the coin
        // view with 10. A later chance, or a balance that can't pay, gives the credit view with
        // the credit price.
        if (shouldShowCoins()) {
            view.showCoinView(priceInCoins);
        } else {
            view.showCreditView(priceInCredits);
        }
    }

    private int getProPriceForValidation(ExtraChanceValidation validation) {
        switch (validation) {
            case COINS:
                return priceInCoins;
            case CREDITS:
                return priceInCredits;
            // ERROR, or any validation other than COINS and CREDITS, reports a price of 0.
            default:
                return 0;
        }
    }

    // A missing coin cost counts as zero
    private int getCostInSafely(ExtraChanceCosts extraChanceCosts, CurrencyType currencyType) {
        try {
            return extraChanceCosts.costIn(currencyType);
        } catch (Exception e) {
            return 0;
        }
    }

    private ExtraChanceValidation getProDefaultValidation() {
        return shouldShowCoins() ? ExtraChanceValidation.COINS : ExtraChanceValidation.CREDITS;
    }

    private boolean isFirstExtraChance() {
        return extraChance.isFirstChance();
    }

    private void setPriceInCoins(int priceInCoins) {
        this.priceInCoins = priceInCoins;
    }

    private void setPriceInCredits(int priceInCredits) {
        this.priceInCredits = priceInCredits;
    }

    private boolean shouldShowCoins() {
        // Coins are offered only on the first chance; later chances always fall back to credits.
        return isFirstExtraChance() && hasEnoughCoins(priceInCoins);
    }

}
