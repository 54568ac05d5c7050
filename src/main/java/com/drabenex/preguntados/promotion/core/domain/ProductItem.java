/*
 * Defines string codes for item types and maps deep link codes to promotion item types.
 */
package com.drabenex.preguntados.promotion.core.domain;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProductItem {
    public static final String CREDIT = "CREDIT";

    public static final String GEM = "GEM";
    public static final String LIFE = "LIFE";
    public static final String RIGHT_ANSWER = "RIGHT_ANSWER";
    public static final String PACK = "PACK";

    public static final String SPIN_ROULETTE = "SPIN_ROULETTE";
    public static final String DAILY_QUESTION_PREMIUM = "DAILY_QUESTION_PREMIUM";

    public static final String PROMO_COINS = "PROMO_COINS";
    public static final String PROMO_GEMS = "PROMO_GEMS";

    public static final String PROMO_COINS_B = "PROMO_COINS_B";
    public static final String PROMO_GEMS_B = "PROMO_GEMS_B";

    /**
     * PROMO_LIVES and LIVES_EXTENDER hold the same value, so code comparing item type strings
     * cannot tell them apart.
     */
    public static final String PROMO_LIVES = "LIVES_EXTENDER";
    public static final String LIVES_EXTENDER = "LIVES_EXTENDER";

    public static final String PIGGY_BANK = "PIGGY_BANK";

    public static final String LIVES_EXTENDER_SHOP = "LIVES_EXTENDER_SHOP";

    @Nullable
    public static @Type String getFromDeepLinkCode(String deepLinkCode) {
        switch (deepLinkCode) {
            case "coins":
                return PROMO_COINS;
            case "gems" :
                return PROMO_GEMS;
            case "lives" :
                return PROMO_LIVES;
            default : return null;
        }
    }

    /**
     * Marks strings meant to hold one of these constants; it is kept at runtime but checks nothing
     * itself.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type{}
}
