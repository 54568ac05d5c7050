/*
 * Looks up a user's feature list by numeric user id, as a Maybe.
 */
package com.drabenex.preguntados.override.storage.core.repository

import com.drabenex.preguntados.override.storage.core.domain.Feature
import io.reactivex.Maybe

interface FeatureRepository {
    fun get(userId: Long): Maybe<List<Feature>>
}
