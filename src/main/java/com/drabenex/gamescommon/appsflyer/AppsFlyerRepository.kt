/*
 * Storage contract for one AppsFlyerDto; find returns null when none is stored.
 */
package com.drabenex.gamescommon.appsflyer

interface AppsFlyerRepository {
    fun find(): AppsFlyerDto?
    fun put(appsFlyerDto: AppsFlyerDto)
}
