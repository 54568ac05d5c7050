/*
 * Supplies the device and app fields used in user-agent strings. isTablet and isWifi return Int
 * flags, not booleans.
 */
package com.drabenex.preguntados.utils.network

interface DeviceInfoProvider {

    fun getFlavor(): String

    fun getAppLanguage(): String

    fun getModel(): String

    fun getAppVersion(): String

    fun getOs(): String

    fun isTablet(): Int

    fun isWifi(): Int
}
