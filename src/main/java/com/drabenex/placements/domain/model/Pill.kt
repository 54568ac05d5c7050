/*
 * One pill's name, image, action URI, tracking flags and optional feature.
 */
package com.drabenex.placements.domain.model

data class Pill(val id: String, val name: String, val imageURL: String, val actionURI: String,
                val tracksClick: Boolean, val tracksExit: Boolean, val feature: Feature?)
