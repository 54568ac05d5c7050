/*
 * Builds lowercase log tags from an ad server's string form, adding the ad type after "-" and the
 * network after "/". Locale.US keeps the lowercasing independent of the device language.
 */
package com.drabenex.ads.core.utils

import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.config.domain.AdType

import java.util.Locale

object AdsLoggerTag {

    @JvmStatic
    fun from(adServer: AdServer): String =
        adServer.toString().lowercase(Locale.US)

    @JvmStatic
    fun from(adServer: AdServer, adType: AdType): String =
        (adServer.toString() + "-" + adType.type).lowercase(Locale.US)

    /**
     * For example, a server printing "SRV", type "banner" and network "Net" give "srv-banner/net".
     */
    @JvmStatic
    fun from(adServer: AdServer, adType: AdType, network: String): String =
        (adServer.toString() + "-" + adType.type + "/" + network).lowercase(Locale.US)

    @JvmStatic
    fun from(adServer: AdServer, network: String): String =
        (adServer.toString() + "/" + network).lowercase(Locale.US)

    @JvmStatic
    fun custom(tag: String): String =
        tag.toString().lowercase(Locale.US)
}
