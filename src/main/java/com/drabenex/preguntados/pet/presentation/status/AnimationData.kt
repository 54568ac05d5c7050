/*
 * Holds what a pet animation needs, namely name, update time, status and level, along with level
 * constants.
 */
package com.drabenex.preguntados.pet.presentation.status

import com.drabenex.preguntados.time.Time

data class AnimationData(
    val name: String? = null,
    val timeToUpdate: Time? = null,
    val status: StatusViewData,
    val level: Int?
) {
    companion object {
        const val NO_LEVEL = 0
        const val MIN_LEVEL = 1
    }
}
