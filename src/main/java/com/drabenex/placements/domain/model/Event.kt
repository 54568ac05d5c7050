/*
 * Immutable placement event: display text, image, action link, tracking flags, optional feature
 * and status.
 */
package com.drabenex.placements.domain.model

data class Event(val id: String, val name: String, val title: String, val imageURL: String, val actionURI: String,
                 val tracksClick: Boolean, val tracksExit: Boolean, val feature: Feature?, val status: Status)
