/*
 * Reports a notification by returning the repository's hasChanged result as it is.
 */
package com.drabenex.preguntados.treasuremine.presentation.notification

class AvailableFeatureChangedService(
    private val repository: AvailableFeatureChangedRepository
) : FeatureNotificationService {

    override fun hasNotification(): Boolean = repository.hasChanged()
}
