/*
 * Holds the latest AppsFlyerDto in memory; each put replaces the previous value.
 */
package com.drabenex.gamescommon.appsflyer

class InMemoryAppsFlyerRepository : AppsFlyerRepository {

    private var appsFlyerDto: AppsFlyerDto? = null

    override fun find(): AppsFlyerDto? = appsFlyerDto

    override fun put(appsFlyerDto: AppsFlyerDto) {
        this.appsFlyerDto = appsFlyerDto
    }
}
