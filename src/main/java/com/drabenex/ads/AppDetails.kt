package com.drabenex.ads

/**
 * What the app tells the ads module about itself: its id, its version and whether it is the pro
 * version.
 */
interface AppDetails {
    val appId: String
    val appVersion: String

    fun isProVersion(): Boolean
}
