/*
 * Supplies the fallback ad space set for non-debug builds and picks a phone or tablet variant on
 * each getDefault call. Both variants hold the same eight space names, servers and types and
 * differ only in their ad unit identifiers. Each variant has an AdMob banner, three DFP
 * interstitials sharing one unit, an ironSource rewarded video, and three DFP banners sharing one
 * unit. Each call builds a new AdSpaces whose second list is empty.
 */
package com.drabenex.preguntados.ads.v2.space;

import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.AdSpacesDefaultProvider;
import com.drabenex.ads.core.domain.AdType;
import com.drabenex.preguntados.ads.manager.domain.repository.IsTablet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdSpaceProviderDefault implements AdSpacesDefaultProvider {

    private final IsTablet isTablet;

    public AdSpaceProviderDefault(IsTablet isTablet) {
        Intrinsics.checkParameterIsNotNull(isTablet, "isTablet");
        this.isTablet = isTablet;
    }

    @Override
    public AdSpaces getDefault() {
        // isTablet is queried on every call rather than cached. The result therefore follows
        // whatever IsTablet reports at that moment.
        return isTablet.isTablet() ? getTabletAdSpaces() : getPhoneAdSpaces();
    }

    /**
     * The ironSource app key is the same in both variants. All other identifiers are
     * phone-specific.
     */
    private AdSpaces getPhoneAdSpaces() {
        return new AdSpaces(CollectionsKt.listOf(
                new AdSpace("banner_v2", AdServer.admob, "YOUR_ADMOB_PHONE_BANNER_ID", AdType.BANNER),
                new AdSpace("interstitial_v2", AdServer.dfp, "YOUR_DFP_PHONE_INTERSTITIAL_AD_UNIT", AdType.INTERSTITIAL),
                new AdSpace("interstitial_v2_duel", AdServer.dfp, "YOUR_DFP_PHONE_INTERSTITIAL_AD_UNIT", AdType.INTERSTITIAL),
                new AdSpace("interstitial_single_mode", AdServer.dfp, "YOUR_DFP_PHONE_INTERSTITIAL_AD_UNIT", AdType.INTERSTITIAL),
                new AdSpace("interstitial_incentivized", AdServer.ironsource, "YOUR_IRONSOURCE_APP_KEY", AdType.VIDEO_REWARD),
                new AdSpace("banner_rater", AdServer.dfp, "YOUR_DFP_PHONE_BANNER_RATE_AD_UNIT", AdType.BANNER),
                new AdSpace("banner_single_mode_end", AdServer.dfp, "YOUR_DFP_PHONE_BANNER_RATE_AD_UNIT", AdType.BANNER),
                new AdSpace("banner_spin", AdServer.dfp, "YOUR_DFP_PHONE_BANNER_RATE_AD_UNIT", AdType.BANNER)
        ), CollectionsKt.emptyList());
    }

    /**
     * Mirrors getPhoneAdSpaces entry by entry, in the same order, with tablet ad unit identifiers.
     */
    private AdSpaces getTabletAdSpaces() {
        return new AdSpaces(CollectionsKt.listOf(
                new AdSpace("banner_v2", AdServer.admob, "YOUR_ADMOB_TABLET_BANNER_ID", AdType.BANNER),
                new AdSpace("interstitial_v2", AdServer.dfp, "YOUR_DFP_TABLET_INTERSTITIAL_AD_UNIT", AdType.INTERSTITIAL),
                new AdSpace("interstitial_v2_duel", AdServer.dfp, "YOUR_DFP_TABLET_INTERSTITIAL_AD_UNIT", AdType.INTERSTITIAL),
                new AdSpace("interstitial_single_mode", AdServer.dfp, "YOUR_DFP_TABLET_INTERSTITIAL_AD_UNIT", AdType.INTERSTITIAL),
                new AdSpace("interstitial_incentivized", AdServer.ironsource, "YOUR_IRONSOURCE_APP_KEY", AdType.VIDEO_REWARD),
                new AdSpace("banner_rater", AdServer.dfp, "YOUR_DFP_TABLET_BANNER_RATE_AD_UNIT", AdType.BANNER),
                new AdSpace("banner_single_mode_end", AdServer.dfp, "YOUR_DFP_TABLET_BANNER_RATE_AD_UNIT", AdType.BANNER),
                new AdSpace("banner_spin", AdServer.dfp, "YOUR_DFP_TABLET_BANNER_RATE_AD_UNIT", AdType.BANNER)
        ), CollectionsKt.emptyList());
    }
}
