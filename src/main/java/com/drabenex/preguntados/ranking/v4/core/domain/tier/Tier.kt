/*
 * Four chest tiers, tracked as lowercase names such as "first" or "default".
 */
package com.drabenex.preguntados.ranking.v4.core.domain.tier

enum class Tier {
    FIRST,
    SECOND,
    THIRD,
    DEFAULT
}
