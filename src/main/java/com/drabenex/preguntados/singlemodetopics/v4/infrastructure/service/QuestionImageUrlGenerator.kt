/*
 * Builds an image URL for Media from a resolution chosen by MediaResolutionResolver.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Media
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.MediaResolution
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.MediaResolutionResolver

class QuestionImageUrlGenerator(private val resolutionResolver: MediaResolutionResolver) {

    /**
     * Drops names matching no MediaResolution constant; returns null when the resolver finds none.
     */
    private fun resolveResolution(media: Media): String? = resolutionResolver
        .findProperResolution(media.availableResolutions.mapNotNull { name -> MediaResolution.values().firstOrNull { it.name == name } }.toSet())
        ?.toString()

    /**
     * Null media gives null; e.g. base "q1", resolution "HD", format "png" gives "q1_hd.png".
     */
    fun generate(media: Media?): String? = media?.let { m -> resolveResolution(m)?.let { m.baseUrl + "_" + it.lowercase() + "." + m.format } }

}
