/*
 * One banner's data; id, name, imageURL, receivedTime and both flags are never null.
 */
package com.drabenex.placements.domain.model

data class Banner(
    val id: String,
    val name: String,
    val title: String?,
    val text: String?,
    val imageURL: String,
    val actionURI: String?,
    val remainingSeconds: Long?,
    val receivedTime: Long,
    val tracksClick: Boolean,
    val tracksExit: Boolean,
    val feature: Feature?
)
