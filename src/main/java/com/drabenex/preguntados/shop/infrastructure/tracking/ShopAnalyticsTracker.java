/*
 * Implements ShopAnalytics by sending shop events through two channels. Entering the shop and
 * entering a section go to the user-info AnalyticsTracker as PreguntadosUserInfoKey events. The V2
 * entry event and purchase errors go to the TrackEvent action, which takes an event name and three
 * attribute maps. Section titles are translated to short attribute values by tabToAttribute before
 * being sent.
 */
package com.drabenex.preguntados.shop.infrastructure.tracking;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.analytics.core.domain.TrackEvent;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.Collections;

public class ShopAnalyticsTracker implements ShopAnalytics {

    /**
     * Attribute key under which trackEnterShopSection sends the translated section value.
     */
    private static final String ATTRIBUTE_SHOP_SECTION = "tab";
    private static final String ATTRIBUTE_SHOP_SECTION_SUGGESTED = "suggested";
    private static final String ATTRIBUTE_SHOP_SECTION_LIVES = "lives";
    private static final String ATTRIBUTE_SHOP_SECTION_COINS = "coins";
    private static final String ATTRIBUTE_SHOP_SECTION_GEMS = "gems";
    /**
     * Event name used by trackPurchaseErrorWithShop. Its ATTRIBUTE_ERROR value is the throwable's
     * simple class name.
     */
    private static final String EVENT_SHOP_PURCHASE_ERROR = "shp_purchase_error";
    private static final String ATTRIBUTE_ERROR = "error";

    private final AnalyticsTracker analyticsTracker;
    private final TrackEvent trackEvent;

    public ShopAnalyticsTracker(AnalyticsTracker analyticsTracker, TrackEvent trackEvent) {
        this.analyticsTracker = analyticsTracker;
        this.trackEvent = trackEvent;
    }

    /**
     * Returns a new one-element array on every call, so callers can't alter a shared copy.
     */
    public static UserInfoKey[] getSampledInfoKeys() {
        return new UserInfoKey[] {
            PreguntadosUserInfoKey.SHOP_ENTER_SECTION
        };
    }

    @Override
    public void trackEnterShop() {
        analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey.SHOP_ENTER_SHOP);
    }

    /**
     * The same event name, sent to the app's event trackers instead of the user-info analytics.
     */
    @Override
    public void trackEnterShopV2() {
        trackEvent.invoke(PreguntadosUserInfoKey.SHOP_ENTER_SHOP.name(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void trackPurchaseErrorWithShop(Throwable throwable) {
        // Only the exception's simple class name is sent, not its message. For example, an
        // ApiPurchaseVerificationException yields error=ApiPurchaseVerificationException. The
        // other three maps are passed empty.
        trackEvent.invoke(EVENT_SHOP_PURCHASE_ERROR, Collections.singletonMap(ATTRIBUTE_ERROR, throwable.getClass().getSimpleName()), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void trackEnterShopSection(String sectionTitle) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        // The raw section title is never sent. For example, "COINS_TAB" is sent as tab=coins.
        attributes.add(ATTRIBUTE_SHOP_SECTION, tabToAttribute(sectionTitle));
        analyticsTracker.trackCustomEvent(
                PreguntadosUserInfoKey.SHOP_ENTER_SECTION,
                attributes);
    }

    public final String tabToAttribute(String tabType) {
        // The cases match the tab type keys also used by ShopPagerAdapter, except CREDIT_TAB,
        // which falls to the default. A null title throws NullPointerException, as with any switch
        // on a String.
        switch (tabType){
            case "FEATURED_TAB":
                return ATTRIBUTE_SHOP_SECTION_SUGGESTED;
            case "LIVES_TAB":
                return ATTRIBUTE_SHOP_SECTION_LIVES;
            case "COINS_TAB":
                return ATTRIBUTE_SHOP_SECTION_COINS;
            case "GEMS_TAB":
                return ATTRIBUTE_SHOP_SECTION_GEMS;
            default://no hacer nada y devolver vacio
        }
        // Reached for any title without a case, so unrecognised sections are tracked with an empty
        // tab value.
        return "";
    }
}
