/*
 * Turns the shop's "tab" intent extra into one of the tab type strings that the shop tabs report
 * from getTabType.
 */
package com.drabenex.preguntados.shop.presentation.window;

import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Optional;

public class ShopTabIntentMapper {

    private static final String TAB_SHOP_COINS = "coins";
    private static final String TAB_SHOP_GEMS = "gems";
    private static final String TAB_SHOP_LIVES = "lives";
    private static final String TAB_SHOP_EXTRA = "tab";

    /**
     * Maps the "tab" extra to a tab type. A missing or unknown value gives
     * Optional.ofNullable(null).
     */
    public Optional<String> getTabFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // The default "" means a missing key matches no case below and leaves the result empty.
        final String intentExtra = extras.getString(TAB_SHOP_EXTRA, "");
        String initialTab = null;

        // Matching is exact and case sensitive: "gems" gives "GEMS_TAB", while "Gems" or any other
        // value leaves initialTab null.
        switch (intentExtra) {
            case TAB_SHOP_LIVES:
                initialTab = "LIVES_TAB";
                break;
            case TAB_SHOP_GEMS:
                initialTab = "GEMS_TAB";
                break;
            case TAB_SHOP_COINS:
                initialTab = "COINS_TAB";
                break;
        }

        return Optional.ofNullable(initialTab);
    }
}
