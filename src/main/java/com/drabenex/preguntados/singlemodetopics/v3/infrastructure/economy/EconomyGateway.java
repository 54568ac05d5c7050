/*
 * Converts game prices and rewards into currency names and amounts for the Economy service and
 * reads balances back from it. spend lowers one currency, accreditRewards raises one currency per
 * reward in list order, and find returns the amount held in a named currency. The only state is
 * the constant referral tag.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.economy;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

final class EconomyGateway {
    /**
     * Tag passed with every increase and decrease; find does not send it.
     */
    private final String referral = "single-mode-topics";

    /**
     * RIGHT_ANSWERS maps to the singular "RIGHT_ANSWER", so names do not always copy the enum
     * constant; an unlisted type throws NoWhenBranchMatchedException.
     */
    private final Economy.CurrencyData rewardToCurrencyData(Reward reward) {
        String currencyType;
        switch(reward.getType()) {
            case GEMS:
                currencyType = "GEMS";
                break;
            case LIVES:
                currencyType = "LIVES";
                break;
            case RIGHT_ANSWERS:
                currencyType = "RIGHT_ANSWER";
                break;
            case CREDITS:
                currencyType = "CREDITS";
                break;
            case COINS:
                currencyType = "COINS";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return new Economy.CurrencyData(currencyType, reward.getAmount());
    }

    private final Economy.CurrencyData priceToCurrencyData(Price price) {
        // The currency name is the currency's toString, so it must match a name Economy accepts.
        return new Economy.CurrencyData(price.getCurrency().toString(), price.getAmount());
    }

    public final void spend(Price price) {
        // Null throws before Economy is touched.
        Intrinsics.checkParameterIsNotNull(price, "price");
        Economy.decreaseCurrency(this.priceToCurrencyData(price), this.referral);
    }

    public final long find(String currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        return Economy.findCurrency(new Economy.TypeData(currency)).getAmount();
    }

    public final void accreditRewards(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        Iterator<Reward> iterator = rewards.iterator();

        // Each reward is credited in its own call, so if one fails, earlier ones stay credited; an
        // empty list credits nothing.
        while(iterator.hasNext()) {
            Reward element = iterator.next();
            Economy.increaseCurrency(this.rewardToCurrencyData(element), this.referral);
        }

    }
}
