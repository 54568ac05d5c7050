/*
 * Contract for the two second-chance variants: a caller feeds in prices and credits, forwards buy
 * intents, asks whether the free path applies, and reads fixed strings naming the free, paid and
 * error outcomes.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.model.Credits;

public interface AppSecondChanceMode {

    void init();

    void onSecondChancePricesArrived(long priceInCoins, PowerUpEconomy priceInCredits);

    void onCreditsReceived(Credits credits);

    void onBuyIntent();

    boolean hasFreeSecondChanceAvailable();

    void trackMonetization(String from);

    String getFreePurchaseValidation();

    String getPaidPurchaseValidation();

    String getErrorPurchaseValidation();

}
