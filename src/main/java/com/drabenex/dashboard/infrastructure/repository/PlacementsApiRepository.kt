/*
 * Adapts the placements module's data into domain Placement objects, either by requesting a fresh
 * update or by reading the module's cached value. Both paths share the same extension mappers,
 * which convert banners, pills and game modes list by list and turn optional features and raw
 * statuses into domain types.
 */
package com.drabenex.dashboard.infrastructure.repository

import com.drabenex.dashboard.domain.contract.PlacementsRepository
import com.drabenex.dashboard.domain.model.Banner
import com.drabenex.dashboard.domain.model.Banners
import com.drabenex.dashboard.domain.model.Feature
import com.drabenex.dashboard.domain.model.GameMode
import com.drabenex.dashboard.domain.model.GameModeStatus
import com.drabenex.dashboard.domain.model.GameModes
import com.drabenex.dashboard.domain.model.LegacyInfo
import com.drabenex.dashboard.domain.model.Pill
import com.drabenex.dashboard.domain.model.Pills
import com.drabenex.dashboard.domain.model.Placement
import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.core.Single

class PlacementsApiRepository(private val placementsModule: PlacementsModule) :
    PlacementsRepository {

    override fun updatePlacements(): Single<Placement> {
        return placementsModule.updatePlacements().map { it.toPlacement() }
    }

    override fun getCachedPlacements(): Single<Placement> {
        // Only the first emission of the module's observable is used; if it completes without
        // emitting, the Single fails with an error.
        return PlacementsModule.observable().firstOrError().map { it.toPlacement() }
    }

    private fun PlacementsModule.Placements.toPlacement(): Placement {
        return Placement(banners.toBanners(), pills.toPills(), gameModes.toGameModes())
    }

    private fun List<PlacementsModule.Banner>.toBanners(): Banners {
        return Banners(this.map { it.toBanner() })
    }

    private fun PlacementsModule.Banner.toBanner(): Banner {
        // remainingSeconds is converted to milliseconds, with null treated as 0; e.g. 90 seconds
        // becomes 90000.
        return Banner(id, name, title, text, actionURI, imageURL, tracksClick,
            tracksExit, LegacyInfo((remainingSeconds
                ?: 0L) * 1000L, receivedTime)
        )
    }

    private fun List<PlacementsModule.Pill>.toPills(): Pills {
        return Pills(this.map { it.toPill() })
    }

    private fun PlacementsModule.Pill.toPill(): Pill {
        // A null feature stays null rather than producing a Feature.
        return Pill(id, name, actionURI, imageURL, tracksClick, tracksExit, feature?.toFeature())
    }

    private fun List<PlacementsModule.GameMode>.toGameModes(): GameModes {
        return GameModes(this.map { it.toGameMode() })
    }

    private fun PlacementsModule.GameMode.toGameMode(): GameMode {
        return GameMode(
            id,
            name,
            title,
            actionURI,
            imageURL,
            tracksClick,
            tracksExit,
            feature?.toFeature(),
            GameModeStatus.fromString(status.value)
        )
    }

    private fun PlacementsModule.Feature.toFeature(): Feature {
        // Generic types are erased, so this cast only checks at runtime that data is a Map or
        // null, not its key or value types.
        return Feature(name, data as Map<String, Any>?)
    }
}
