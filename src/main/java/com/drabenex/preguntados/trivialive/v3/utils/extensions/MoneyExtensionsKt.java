/*
 * Formats amounts for display: a currency symbol followed by the value at two decimals. A reward's
 * amount shows either as a whole coin count or as money in the reward's own currency.
 */
package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class MoneyExtensionsKt {

    public static final String toMoneyFormat(double toMoneyFormat,
                                             String currencySymbol) {
        Intrinsics.checkParameterIsNotNull(currencySymbol, "symbol");
        StringBuilder sb = new StringBuilder();
        sb.append(currencySymbol);
        // Rounds to two places in the default locale, so 12.5 with "$" gives "$12.50", and the
        // decimal mark may be a comma.
        String formatted = String.format(
                "%.2f",
                Arrays.copyOf(new Object[]{Double.valueOf(toMoneyFormat)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(this, *args)");
        sb.append(formatted);
        return sb.toString();
    }

    public static final String toRewardAmountFormat(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "$this$toRewardAmountFormat");
        Reward.Type type = reward.getType();
        // A reward with a null type throws NullPointerException at this switch.
        switch (type) {
            case COINS:
                // The cast truncates rather than rounds, so 99.9 coins shows as "99".
                return String.valueOf((int) reward.getAmount());
            case MONEY:
                double amount = reward.getAmount();
                Currency currency = reward.getCurrency();
                if (currency != null) {
                    return toMoneyFormat(amount, currency.getSymbol());
                }
                // A money reward with no currency throws here instead of returning a string.
                Intrinsics.throwNpe();
                throw null;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
