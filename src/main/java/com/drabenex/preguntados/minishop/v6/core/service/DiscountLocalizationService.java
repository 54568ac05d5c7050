/*
 * Turns a Discount into display text: a number line, then a newline, then the label localized from
 * the discount's key. The number line depends on the key string. A failed label lookup falls back
 * to the bare value, so the caller always gets a string.
 */
package com.drabenex.preguntados.minishop.v6.core.service;

import com.drabenex.preguntados.minishop.v6.core.domain.Discount;
import com.drabenex.preguntados.minishop.v6.presentation.exception.UnknownLocalization;

public final class DiscountLocalizationService {

    private final LocalizationService localization;

    public DiscountLocalizationService(final LocalizationService localization) {
        this.localization = localization;
    }

    /**
     * With value 20 and key PERCENT_OFF, this yields "20%" plus a newline plus the localized
     * label; a failed lookup yields just "20".
     */
    public final String localize(final Discount discount) {
        String result;
        try {
            result = formatDiscount(discount);
        } catch (UnknownLocalization e) {
            // Without a localized label only the raw value is shown
            result = String.valueOf(discount.getValue());
        }
        return result;
    }

    /**
     * The switch compares the key as a string, so a null key throws NullPointerException here, and
     * localize does not catch it.
     */
    private String formatDiscount(Discount discount) throws UnknownLocalization {
        String result;
        switch (discount.getKey()) {
            case "PERCENT_OFF":
                result = discount.getValue() + "%\n" + localization.localize(discount.getKey());
                break;
            case "PERCENT_ADDED":
                result = discount.getValue() + "%\n" + localization.localize(discount.getKey());
                break;
            case "MULTIPLIED_AMOUNT":
                // Multiplier format: a value of 2 gives "x2" plus a newline plus the label.
                result = "x" + discount.getValue() + "\n" + localization.localize(discount.getKey());
                break;
            default:
                // ZERO_DISCOUNT and any unlisted key use the percent format, so value 0 gives "0%"
                // plus the label.
                result = discount.getValue() + "%\n" + localization.localize(discount.getKey());
                break;
        }
        return result;
    }

}
