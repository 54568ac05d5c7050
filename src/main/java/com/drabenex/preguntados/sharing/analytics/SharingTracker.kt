/*
 * Contract for reporting the app a user chose to share to, with an optional referral.
 */
package com.drabenex.preguntados.sharing.analytics

interface SharingTracker {
    fun trackSelectedNetwork(applicationName: String, referral: String?)
}
