/*
 * Sets up the placements module by adding two pill filter services, for ladder events and for
 * in-app updates, and then registering every notification service the factory builds for the given
 * context.
 */
package com.drabenex.preguntados.initializer

import android.content.Context
import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.inappupdates.PreguntadosInAppUpdates
import com.drabenex.preguntados.placements.service.LadderPillFilterService
import com.drabenex.preguntados.placements.service.PlacementsNotificationServiceFactory

private fun addFilterServices() {
    PlacementsModule.addFilterService(
        LadderPillFilterService(PlacementsNotificationServiceFactory.provideLadderEvents())
    )

    PlacementsModule.addFilterService(PreguntadosInAppUpdates.provideInAppUpdatesPillFilterService())
}

private fun putNotificationServices(context: Context) {
    // Each service is put into the module separately; an empty result registers nothing.
    PlacementsNotificationServiceFactory.provideNotificationServices(context)
        .forEach { PlacementsModule.putNotificationService(it) }
}

fun initializePlacements(context: Context) {
    addFilterServices()
    putNotificationServices(context)
}
