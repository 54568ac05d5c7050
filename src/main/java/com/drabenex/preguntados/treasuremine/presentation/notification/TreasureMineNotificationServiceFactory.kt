/*
 * Assembles the notification services: a LocalTreasureMineNotificationService over a one-element
 * list holding a DelegateNotificationService, which wraps the service from
 * AvailableFeatureChangedServiceFactory. The count is therefore 1 exactly when that service
 * reports a change. Each create call builds new instances.
 */
package com.drabenex.preguntados.treasuremine.presentation.notification

import android.content.Context

import com.drabenex.preguntados.treasuremine.infrastructure.di.AvailableFeatureChangedServiceFactory

object TreasureMineNotificationServiceFactory {

    fun create(context: Context): TreasureMineNotificationService =
        LocalTreasureMineNotificationService(listOf(createFeatureNotificationService(context)))

    private fun createFeatureNotificationService(context: Context): FeatureNotificationService =
        DelegateNotificationService(AvailableFeatureChangedServiceFactory.create(context))
}
