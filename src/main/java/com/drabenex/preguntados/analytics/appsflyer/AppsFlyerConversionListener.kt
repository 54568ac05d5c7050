/*
 * Saves the media source through AppsFlyerRepository, then broadcasts an
 * APPSFLYER_MEDIA_SOURCE_RECEIVED event on the app event bus. The payload holds media_source and
 * first_launch; conversionData is not used.
 */
package com.drabenex.preguntados.analytics.appsflyer

import com.drabenex.gamescommon.appsflyer.AppsFlyerDto
import com.drabenex.gamescommon.appsflyer.AppsFlyerRepository
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

class AppsFlyerConversionListener(
    private val repository: AppsFlyerRepository
) : AnalyticsInstallationDataTracker {

    override fun trackMediaSource(mediaSource: String, firstLaunch: Boolean, conversionData: Map<String, Any>) {
        val appsFlyerDto = AppsFlyerDto.create(mediaSource)
        // The put call has returned before notify runs, so event listeners come after the save.
        repository.put(appsFlyerDto)

        val boundedEventBus = EventBusModule.getEventBus()

        val payload = EventBusPayload()
        payload.put("media_source", mediaSource)
        payload.put("first_launch", firstLaunch)

        val event = EventBusEvent("APPSFLYER_MEDIA_SOURCE_RECEIVED", payload)

        boundedEventBus.notify(event)
    }

}
