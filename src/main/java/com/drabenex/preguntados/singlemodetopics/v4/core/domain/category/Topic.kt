/*
 * Serializable pairing of a category with an optional channel, which may be null.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.category

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel
import java.io.Serializable

data class Topic(val category: Category, val channel: Channel?) : Serializable
