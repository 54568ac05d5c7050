/*
 * Stores the current time in milliseconds as the visibility track, the date that VisibilityService
 * later checks against its display limit.
 */
package com.drabenex.preguntados.minishop.core.action

import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack
import com.drabenex.preguntados.time.Time

class SetMiniShopAsShown(private val repository: VisibilityRepository) {

    fun invoke() = repository.put(VisibilityTrack(Time.now().timeInMillis))

}
