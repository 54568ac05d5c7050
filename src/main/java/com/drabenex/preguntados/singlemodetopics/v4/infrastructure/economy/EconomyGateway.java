/*
 * Connects Price and Reward values to the economyv2 Economy API: a price is debited, a currency's
 * balance is read by name, and rewards are credited, with one referral tag on every debit and
 * credit. Prices and rewards both become Economy.CurrencyData, a currency name plus amount, and
 * reward types get their names through the ordinal table in EconomyV2$WhenMappings.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.economy;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import java.util.Iterator;
import java.util.List;

final class EconomyGateway {

    private final String referral = "single-mode-topics";

    public final void spendPrice(Price price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        com.drabenex.preguntados.economyv2.Economy.decreaseCurrency(priceToCurrencyData(price), referral);
    }

    private final com.drabenex.preguntados.economyv2.Economy.CurrencyData priceToCurrencyData(Price price) {
        // The currency name is simply the toString() of whatever getCurrency() returns.
        String obj = price.getCurrency().toString();
        return new com.drabenex.preguntados.economyv2.Economy.CurrencyData(obj, price.getAmount());
    }

    public final long findCurrencyAmount(String currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        com.drabenex.preguntados.economyv2.Economy.TypeData data = new com.drabenex.preguntados.economyv2.Economy.TypeData(currency);
        return com.drabenex.preguntados.economyv2.Economy.findCurrency(data).getAmount();
    }

    public final void increaseRewards(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        Iterator<Reward> iterator = rewards.iterator();
        // Rewards are credited one at a time in list order, so an empty list makes no Economy
        // call.
        while (iterator.hasNext()) {
            Reward reward = iterator.next();
            com.drabenex.preguntados.economyv2.Economy.increaseCurrency(toCurrencyData(reward), referral);
        }
    }

    private final com.drabenex.preguntados.economyv2.Economy.CurrencyData toCurrencyData(Reward reward) {
        String currency;
        // The reward type's ordinal indexes the table, giving a case from 1 to 5; for example GEMS
        // reads 2, so the name is "GEMS".
        switch (EconomyV2$WhenMappings.$EnumSwitchMapping$0[reward.getType().ordinal()]) {
            case 1:
                currency = "CREDITS";
                break;
            case 2:
                currency = "GEMS";
                break;
            case 3:
                currency = "RIGHT_ANSWER";
                break;
            case 4:
                currency = "COINS";
                break;
            case 5:
                currency = "LIVES";
                break;
            // A type with no table entry reads 0 and ends here, throwing rather than crediting a
            // currency without a name.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new com.drabenex.preguntados.economyv2.Economy.CurrencyData(currency, reward.getAmount());
    }

}
