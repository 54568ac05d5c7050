/*
 * Stores, reads and clears the time of the last shown interstitial.
 */
package com.drabenex.ads.interstitial.capping.domain.repository

import java.util.Date

interface LastITTRepository {
    fun save(lastItt: Date)

    fun get(): Date?

    fun clear()
}
