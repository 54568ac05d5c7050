/*
 * Forwards hasNotification unchanged to the wrapped AvailableFeatureChangedService, so that it can
 * be used as a FeatureNotificationService.
 */
package com.drabenex.preguntados.treasuremine.presentation.notification

class DelegateNotificationService(
    private val availableFeatureChangedService: AvailableFeatureChangedService
) : FeatureNotificationService {

    override fun hasNotification(): Boolean = availableFeatureChangedService.hasNotification()
}
