/*
 * Stores and reads back the visibility track that records when the mini shop was shown.
 */
package com.drabenex.preguntados.minishop.core.repository

import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack
import ht.b_2
import ht.l_2

interface VisibilityRepository {

    fun put(track: VisibilityTrack): b_2

    fun get(): l_2<VisibilityTrack>

}
