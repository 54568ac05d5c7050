/*
 * Assembles the SDK identification query string. The order is: main SDK info, the fixed android
 * platform, OS version, optional extension SDKs, an auth SDK entry created at construction, then
 * any extra pairs. Callers fill extensionSdkInfos and extraParams before calling toQueryString.
 */
package sdkinfo

import app.connection.SdkCore
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo

class SdkInfoParams(
    val mainSdkInfo: SdkInfo
) {
    /**
     * Keyed by product, so adding a second entry for the same product replaces the first.
     */
    val extensionSdkInfos: MutableMap<Product, SdkInfo> = mutableMapOf()
    private val platform: String = "android"
    val extraParams: MutableMap<String, String> = mutableMapOf()
    private val authSdkInfo: SdkInfo

    init {
        this.authSdkInfo = SdkInfo(Product.AUTH, Platform.ANDROID, SdkCore.version)
    }

    fun toQueryString(): String {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        // Main Product
        params.add(Pair("main_sdk_info", mainSdkInfo.toString()))

        // Platform
        params.add(Pair("device_os_platform", platform))

        // OS Version
        params.add(Pair("os_version", SdkCore.getOsVersion()))

        // Extension products
        // Generate query string from list of SdkInfo
        if (!extensionSdkInfos.isEmpty()) {
            // Extension entries are joined with commas in map iteration order, which for
            // mutableMapOf is insertion order.
            val extensionSdkInfosStr = extensionSdkInfos.values.joinToString(",") {
                it.toString()
            }

            params.add(Pair("extension_sdk_info", extensionSdkInfosStr))
        }

        // Auth product
        params.add(Pair("auth_sdk_info", authSdkInfo.toString()))


        // Extra key value params
        params.addAll(extraParams.toList())
        // Pairs are joined as key=value with & in the order added. Values are inserted as their
        // plain text, with no encoding applied here.
        return params.joinToString("&") { "${it.first}=${it.second}" }
    }
}
