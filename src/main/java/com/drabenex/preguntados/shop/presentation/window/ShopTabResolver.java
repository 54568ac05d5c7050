/*
 * Translates the short "tab" intent extra (coins, gems or lives) into the shop's page key. Any
 * other value, or no value at all, yields an empty Optional so the caller can fall back to another
 * source.
 */
package com.drabenex.preguntados.shop.presentation.window;

import android.content.Intent;

import com.annimon.stream.Optional;

class ShopTabResolver {

    private static final String TAB_SHOP_EXTRA = "tab";

    private static final String TAB_SHOP_COINS = "coins";
    private static final String TAB_SHOP_GEMS = "gems";
    private static final String TAB_SHOP_LIVES = "lives";

    Optional<String> resolveTabKey(Intent intent) {
        // Missing extras or a missing key become "", which reaches the default case and avoids
        // switching on a null string.
        String tabExtra = intent.getExtras() == null ? "" : intent.getExtras().getString(TAB_SHOP_EXTRA, "");
        String page;
        switch (tabExtra) {
            case TAB_SHOP_COINS:
                page = "COINS_TAB";
                break;
            case TAB_SHOP_GEMS:
                page = "GEMS_TAB";
                break;
            case TAB_SHOP_LIVES:
                page = "LIVES_TAB";
                break;
            default:
                page = null;
        }
        return Optional.ofNullable(page);
    }
}
