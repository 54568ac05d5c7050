/*
 * Fetches banners through the injected action and maps them into the nested Banner type. A feature
 * toggle decides whether placementsCompletable fetches anything at all.
 */
package com.drabenex.placements.service

import com.drabenex.placements.domain.action.GetBanners
import com.drabenex.preguntados.toggles.TogglesModule

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class Placements(private val getBannersAction: GetBanners) {

    /**
     * The method reference resolves to the nested Banner's one-argument constructor, applied to
     * each element of the fetched list.
     */
    fun getBanners(): Single<List<Banner>> =
        getBannersAction()
            .map { it.map(::Banner) }

    /**
     * The toggle is read again on every call, not cached.
     */
    fun isPlacementsEnabled() = TogglesModule.getTogglesService()
        .find("placements", false)
        .isEnabled

    /**
     * When the toggle is off, this completes at once and no fetch happens.
     */
    fun placementsCompletable() = if (isPlacementsEnabled())
        updateBanners()
    else Completable.complete()

    /**
     * Keeps only the success or error of the fetch and discards the list.
     */
    fun updateBanners() = getBanners().ignoreElement()

    data class Banner(
        val text: String?,
        val imageURL: String,
        val actionURI: String?,
        val remainingSeconds: Long?
    ) {

        constructor(banner: com.drabenex.placements.domain.model.Banner) : this(
            text = banner.text,
            imageURL = banner.imageURL,
            actionURI = banner.actionURI,
            remainingSeconds = banner.remainingSeconds
        )
    }
}
