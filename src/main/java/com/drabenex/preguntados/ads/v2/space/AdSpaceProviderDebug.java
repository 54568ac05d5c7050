/*
 * Supplies a fixed fallback ad space set for debug builds. It holds three DFP interstitial spaces
 * sharing one ad unit and one ironSource rewarded video space, with no banners and an empty second
 * list.
 */
package com.drabenex.preguntados.ads.v2.space;

import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.AdSpacesDefaultProvider;
import com.drabenex.ads.core.domain.AdType;

import kotlin.collections.CollectionsKt;

public final class AdSpaceProviderDebug implements AdSpacesDefaultProvider {

    @Override
    public AdSpaces getDefault() {
        // A new AdSpaces instance is built on every call.
        return new AdSpaces(CollectionsKt.listOf(
                new AdSpace("interstitial_v2", AdServer.dfp, "/6499/example/interstitial", AdType.INTERSTITIAL),
                new AdSpace("interstitial_v2_duel", AdServer.dfp, "/6499/example/interstitial", AdType.INTERSTITIAL),
                new AdSpace("interstitial_single_mode", AdServer.dfp, "/6499/example/interstitial", AdType.INTERSTITIAL),
                new AdSpace("interstitial_incentivized", AdServer.ironsource, "YOUR_IRONSOURCE_TEST_APP_KEY", AdType.VIDEO_REWARD)
        ), CollectionsKt.emptyList());
    }

}
