/*
 * Reads device and app details from the Android Context for request headers. Version, connection
 * type and screen size are looked up again on each call. Lookup failures fall back to fixed values
 * instead of throwing.
 */
package com.drabenex.preguntados.utils.network

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import com.drabenex.preguntados.R

class AndroidDeviceInfoProvider(private val context: Context) :
    DeviceInfoProvider {

    /**
     * The Int codes isWifi returns.
     */
    private companion object {
        const val MOBILE = 0
        const val WIFI = 1
    }

    private fun getVersionName(): String? {
        // Returned if the package lookup throws. The platform's versionName can itself be null,
        // which getAppVersion turns into "".
        var versionName: String? = "/Version:NOT_FOUND"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            //Nothing
        }
        return versionName
    }

    private fun checkWifiConnected(): Int =
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val mobile = cm?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state
            val wifi = cm?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state

            // Mobile is tested first, so a device with both links up reports MOBILE (0). With
            // neither link, or no ConnectivityManager, the result is also MOBILE.
            when {
                isConnected(mobile) -> MOBILE
                isConnected(wifi) -> WIFI
                else -> MOBILE
            }
        } catch (e: Exception) {
            // Any failure, such as a missing permission, is reported as MOBILE rather than
            // propagated.
            MOBILE
        }

    /**
     * CONNECTING counts as connected, so a link still coming up already selects its type.
     */
    private fun isConnected(state: NetworkInfo.State?) =
        state == NetworkInfo.State.CONNECTED
                || state == NetworkInfo.State.CONNECTING


    private fun isLargeScreen(context: Context): Boolean {
        // The masked size bits equal SCREENLAYOUT_SIZE_XLARGE (4) or SCREENLAYOUT_SIZE_LARGE (3)
        // on large screens. Either value makes isTablet return 1.
        val xLarge = (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)
                .toLong() == 4L
        val large = (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK).toLong() == 3L
        return xLarge || large
    }

    /**
     * Fixed value, not read from the build.
     */
    override fun getFlavor(): String = "pro"

    override fun getAppLanguage(): String = context.resources.getString(R.string.lang_iso)

    override fun getModel(): String = Build.MANUFACTURER + " " + Build.MODEL

    override fun getAppVersion(): String = getVersionName() ?: ""

    override fun getOs(): String = "Android " + android.os.Build.VERSION.SDK_INT

    override fun isTablet(): Int = if (isLargeScreen(context)) 1 else 0

    override fun isWifi(): Int = checkWifiConnected()
}
