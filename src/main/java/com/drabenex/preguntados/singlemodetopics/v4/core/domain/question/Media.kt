/*
 * Describes a media asset by file format, base URL and resolution names.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question

import java.io.Serializable

data class Media (
    val format: String,
    val baseUrl : String,
    val availableResolutions : List<String>
) : Serializable
