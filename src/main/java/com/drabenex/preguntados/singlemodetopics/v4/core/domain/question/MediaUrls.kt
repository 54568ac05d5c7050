/*
 * Wraps a resolution-to-URL map, exposing the set of resolutions present and a lookup for each
 * one.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question

import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.MediaResolution

import java.io.Serializable

data class MediaUrls(private val mediaUrls: Map<MediaResolution, String>) : Serializable {

    /**
     * Built once at construction, and toSet gives a separate set rather than the map's live key
     * view.
     */
    val availableResolutions: Set<MediaResolution> = mediaUrls.keys.toSet()

    /**
     * Returns null when the resolution has no entry.
     */
    fun getImageUrlFor(resolution: MediaResolution) = mediaUrls[resolution]
}
