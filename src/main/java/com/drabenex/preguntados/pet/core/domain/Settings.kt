/*
 * Groups server and reset times, food lists per feature and an optional tag.
 */
package com.drabenex.preguntados.pet.core.domain

import com.drabenex.preguntados.time.Time
import java.io.Serializable

data class Settings(val serverTime: Time,
                    val resetTime: Time,
                    val foodPerFeature: Map<Feature, List<Int>>,
                    val tag: String? = null) : Serializable {

    /**
     * Computed once at construction, so it stays fixed as time passes.
     */
    val remainingMillisToReset = serverTime.millisTo(resetTime)
}
