/*
 * Describes one game mode: text, image, action URI, tracking flags, optional feature and status.
 */
package com.drabenex.placements.domain.model

data class GameMode(val id: String, val name: String, val title: String, val imageURL: String, val actionURI: String,
                    val tracksClick: Boolean, val tracksExit: Boolean, val feature: Feature?, val status: Status)
