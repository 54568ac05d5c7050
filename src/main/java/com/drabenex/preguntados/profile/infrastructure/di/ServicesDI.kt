/*
 * Creates the profile feature's service implementations, and every call returns a new instance.
 * Each one is wired either to the shared analytics and toggles modules or to a newly created API
 * client and user info, with nothing cached between calls.
 */
package com.drabenex.preguntados.profile.infrastructure.di

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.profile.core.service.AnalyticsService
import com.drabenex.preguntados.profile.core.service.PhotoUrlGeneratorService
import com.drabenex.preguntados.profile.core.service.ProfileService
import com.drabenex.preguntados.profile.core.service.ToggleConfigurationService
import com.drabenex.preguntados.profile.infrastructure.connection.ApiClientProvider
import com.drabenex.preguntados.profile.infrastructure.domain.ProfileUserInfo
import com.drabenex.preguntados.profile.infrastructure.service.AmplitudeAnalyticsService
import com.drabenex.preguntados.profile.infrastructure.service.ApiProfileService
import com.drabenex.preguntados.profile.infrastructure.service.AwsPhotoUrlGeneratorService
import com.drabenex.preguntados.toggles.TogglesModule

internal object ServicesDI {

    fun createAnalyticsService(): AnalyticsService {
        return AmplitudeAnalyticsService(AnalyticsFactory.createTrackEventAction())
    }

    fun createPhotoUrlGeneratorService(context: Context): PhotoUrlGeneratorService {
        return AwsPhotoUrlGeneratorService(context)
    }

    fun createProfileService(context: Context): ProfileService {
        // Each profile service gets its own ProfileUserInfo, so it is bound to whichever user the
        // user module provides at that moment.
        return ApiProfileService(
            ProfileUserInfo(),
            ApiClientProvider.createApiClient(context)
        )
    }

    fun createToggleConfigurationService(): ToggleConfigurationService {
        // Each toggle-backed action receives its own wrapper around the toggles service obtained
        // from TogglesModule.
        return ToggleConfigurationService(TogglesModule.getTogglesService())
    }
}
