/*
 * Serializable channel record with an id, a name and an optional icon URL.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain

import java.io.Serializable

data class Channel(val id: String, val name: String, val iconImageUrl: String?) : Serializable
