/*
 * Wraps the GetBanners action and converts each domain banner it returns into the nested Banner
 * type, and separately reads the "is_placements_enabled" feature toggle. The two methods share no
 * state, so callers can check the toggle before subscribing to banners.
 */
package com.drabenex.placements

import com.drabenex.placements.domain.action.GetBanners
import com.drabenex.preguntados.toggles.TogglesModule

import io.reactivex.rxjava3.core.Single

class Placements(private val getBannersAction: GetBanners) {

    fun getBanners(): Single<List<Banner>> {
        // Invokes the action, then maps each domain banner in the emitted list through Banner's
        // secondary constructor; an error from the Single passes through unchanged.
        return getBannersAction().map { it.map(::Banner) }
    }

    fun isPlacementsEnabled() : Boolean {
        return TogglesModule
                .getTogglesService()
                .find("is_placements_enabled", false)
                .isEnabled()
    }

    data class Banner(
            val id: String,
            val name: String,
            val title: String?,
            val text: String?,
            val imageURL: String,
            val actionURI: String?,
            val remainingSeconds: Long?,
            val receivedTime: Long
    ) {
        /**
         * Copies every field one to one from the domain model.
         */
        constructor(banner: com.drabenex.placements.domain.model.Banner) : this(
                banner.id,
                banner.name,
                banner.title,
                banner.text,
                banner.imageURL,
                banner.actionURI,
                banner.remainingSeconds,
                banner.receivedTime
        )
    }
}
