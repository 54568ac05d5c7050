// Stand-in for com.appboy.Appboy of the Braze SDK before 25.0.0 (not served; 25.0.0 renamed it com.braze.Braze): the
// members that AppboyTracker calls, each handed on to the served com.braze.Braze.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;
import com.braze.Braze;
import com.braze.BrazeUser;

import java.math.BigDecimal;

public final class Appboy {

    private final Braze braze;

    private Appboy(Braze braze) {
        this.braze = braze;
    }

    public static Appboy getInstance(Context context) {
        return new Appboy(Braze.getInstance(context));
    }

    public static boolean configure(Context context, AppboyConfig config) {
        return Braze.configure(context, config.getBrazeConfig());
    }

    public static void setAppboyEndpointProvider(IAppboyEndpointProvider provider) {
        Braze.setEndpointProvider(provider::getApiEndpoint);
    }

    /**
     * Null while the SDK has no user.
     */
    public AppboyUser getCurrentUser() {
        BrazeUser user = braze.getCurrentUser();
        return user == null ? null : new AppboyUser(user);
    }

    public void changeUser(String userId) {
        braze.changeUser(userId);
    }

    public void registerAppboyPushMessages(String registrationId) {
        braze.setRegisteredPushToken(registrationId);
    }

    public void requestFeedRefresh() {
        braze.requestFeedRefresh();
    }

    public void logCustomEvent(String eventName) {
        braze.logCustomEvent(eventName);
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price) {
        braze.logPurchase(productId, currencyCode, price);
    }
}
