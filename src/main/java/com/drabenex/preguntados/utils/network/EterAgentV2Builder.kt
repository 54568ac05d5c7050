/*
 * Builds the version-2 agent string: eleven fields joined by "|" in the order of the comment
 * above.
 */
package com.drabenex.preguntados.utils.network

import java.util.Locale

/**
 * userAgent = VERSION, MARKET, MODEL, IS_TABLET, OS, FLAVOR, APP_VERSION, APP_LANGUAGE, COUNTRY_LANG, COUNTRY_ISO, IS_WIFI
 */
class EterAgentV2Builder(private val deviceInfoProvider: DeviceInfoProvider, private val localeProvider: () -> Locale) :
    EterAgentBuilder {
    private val version = 2
    private val market = "And-And"

    override fun buildDefault(): String {
        val builder = StringBuilder()
        // For example, a tablet on mobile data with an es_AR locale gives fields 4 and 11 as 1 and
        // 0, and fields 9 and 10 as es and AR. localeProvider is called twice, once for language
        // and once for country.
        builder.append(version).append(SEPARATOR).append(market).append(SEPARATOR)
            .append(deviceInfoProvider.getModel()).append(SEPARATOR).append(deviceInfoProvider.isTablet())
            .append(SEPARATOR).append(deviceInfoProvider.getOs()).append(SEPARATOR)
            .append(deviceInfoProvider.getFlavor()).append(SEPARATOR).append(deviceInfoProvider.getAppVersion())
            .append(SEPARATOR).append(deviceInfoProvider.getAppLanguage()).append(SEPARATOR)
            .append(localeProvider().language).append(SEPARATOR).append(localeProvider().country).append(SEPARATOR)
            .append(deviceInfoProvider.isWifi())
        return builder.toString()
    }

    private companion object {
        const val SEPARATOR = "|"
    }
}
