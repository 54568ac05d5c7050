/*
 * True only when the network both offers internet access and has been validated; needs API 23 or
 * later.
 */
package app.connection

import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
fun NetworkCapabilities.hasInternetCapability(): Boolean =
    hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        && hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
