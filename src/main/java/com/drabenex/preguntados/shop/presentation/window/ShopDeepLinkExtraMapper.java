/*
 * Maps the "tab" intent extra to a shop tab constant: "lives", "coins", "gems" and
 * "profile-frames" each give the matching TAB string.
 */
package com.drabenex.preguntados.shop.presentation.window;

import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Optional;

public class ShopDeepLinkExtraMapper {

    public Optional<String> getSelectedTab(Intent intent) {
        Bundle extras = intent.getExtras();
        // A missing key falls back to the default, which matches no case, so it and any other
        // unrecognised or differently cased value yield an empty Optional.
        String uri = extras.getString("tab", "");

        String shopTab = null;
        switch (uri) {
            case "lives":
                shopTab = "LIVES_TAB";
                break;
            case "coins":
                shopTab = "COINS_TAB";
                break;
            case "gems":
                shopTab = "GEMS_TAB";
                break;
            case "profile-frames":
                shopTab = "PROFILE_FRAMES_TAB";
                break;
        }
        return Optional.ofNullable(shopTab);
    }
}
