/*
 * Holds a banner for display, copied field by field from the domain Banner, and implements Glide's
 * Model so it can be passed as a load model.
 */
package com.drabenex.dashboard.presentation.model

import com.drabenex.dashboard.domain.model.Banner

import com.bumptech.glide.load.model.Model

data class UiBanner(
    val id: String,
    val title: String?,
    val text: String?,
    val imageUrl: String,
    val deeplink: String?,
    val name: String,
    val tracksClick: Boolean,
    val tracksExit: Boolean,
    val legacyInfo: UiLegacyInfo
) : Model {

    constructor(banner: Banner) : this(
        id = banner.id,
        title = banner.title,
        text = banner.text,
        imageUrl = banner.imageUrl,
        deeplink = banner.deeplink,
        name = banner.name,
        tracksClick = banner.tracksClick,
        tracksExit = banner.tracksExit,
        legacyInfo = UiLegacyInfo(
            remainingTime = banner.legacyInfo.remainingTime,
            receivedTimeMillis = banner.legacyInfo.receivedTimeMillis
        )
    )

    /**
     * Glide treats two banners as equivalent when id and imageUrl match, even if title, text or
     * other fields differ.
     */
    override fun isEquivalentTo(item: Any?): Boolean {
        return item is UiBanner && item.id == id && item.imageUrl == imageUrl
    }
}
