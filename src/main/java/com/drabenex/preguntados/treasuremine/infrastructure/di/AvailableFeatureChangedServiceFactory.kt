package com.drabenex.preguntados.treasuremine.infrastructure.di

import android.content.Context

import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedRepository
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedService

object AvailableFeatureChangedServiceFactory {
    /**
     * A new service over the stored feature list on every call; it keeps only the application
     * context.
     */
    fun create(context: Context): AvailableFeatureChangedService =
        AvailableFeatureChangedService(AvailableFeatureChangedRepository(context.applicationContext))
}
