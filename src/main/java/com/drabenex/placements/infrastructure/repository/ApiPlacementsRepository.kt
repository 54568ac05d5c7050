/*
 * Fetches fresh placements from the network for the current user at the configured image quality,
 * and converts the raw response into the domain model.
 */
package com.drabenex.placements.infrastructure.repository

import com.drabenex.placements.di.UserService
import com.drabenex.placements.domain.model.ImageQuality
import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient
import io.reactivex.rxjava3.core.Single

class ApiPlacementsRepository(
    private val userService: UserService,
    private val imageQuality: ImageQuality,
    private val client: RetrofitPlacementsClient
) {
    fun updatePlacements(): Single<Placements> {
        // getUserId and findPlacements run when this method is called, not when the Single is
        // subscribed.
        return client.findPlacements(userService.getUserId(), imageQuality)
            .map(PlacementsResponseMapper)
    }
}
