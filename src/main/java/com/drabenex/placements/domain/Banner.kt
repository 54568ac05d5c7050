/*
 * Holds one banner's display data, built from a network response; a missing image URL becomes an
 * empty string, so imageURL is never null.
 */
package com.drabenex.placements.domain

import com.drabenex.placements.infrastructure.retrofit.BannerResponse

data class Banner(
    val text: String?,
    val imageURL: String,
    val actionURI: String?,
    val remainingSeconds: Long?
) {

    constructor(bannerResponse: BannerResponse) : this(
        text = bannerResponse.text,
        imageURL = bannerResponse.imageUrl ?: "",
        actionURI = bannerResponse.actionURI,
        remainingSeconds = bannerResponse.remainingSeconds
    )
}
