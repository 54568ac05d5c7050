/*
 * Holds the fixed app id, version and pro flag that the ads library reads through AppDetails.
 */
package com.drabenex.preguntados.ads

import com.drabenex.ads.AppDetails

class P2AppDetails(
        override val appId: String,
        override val appVersion: String,
        private val isProVersion: Boolean
) : AppDetails {

    override fun isProVersion(): Boolean = isProVersion
}
