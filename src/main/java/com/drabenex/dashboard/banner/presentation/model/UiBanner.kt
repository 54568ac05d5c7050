/*
 * Copies a domain banner, including its legacy info, into a UI model that Glide can use as a load
 * model.
 */
package com.drabenex.dashboard.banner.presentation.model

import com.bumptech.glide.load.model.Model
import com.drabenex.dashboard.banner.domain.model.Banner

data class UiBanner(
    val id: String,
    val title: String?,
    val text: String?,
    val imageUrl: String,
    val deeplink: String?,
    val trackeableName: String,
    val legacyInfo: UiLegacyInfo
) : Model {

    constructor(banner: Banner) : this(
        banner.id,
        banner.title,
        banner.text,
        banner.imageUrl,
        banner.deeplink,
        banner.trackeableName,
        UiLegacyInfo(
            banner.legacyInfo.action,
            banner.legacyInfo.target,
            banner.legacyInfo.remainingTime,
            banner.legacyInfo.receivedTimeMillis
        )
    )

    /**
     * Banners count as equivalent when their id and image URL match, so a change in only the
     * title, text, deeplink or legacy info does not make them differ here.
     */
    override fun isEquivalentTo(other: Any?): Boolean =
        other is UiBanner &&
                other.id == id &&
                other.imageUrl == imageUrl
}
