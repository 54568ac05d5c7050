/*
 * Currency type and amount a mission grants; not counted in Challenge reward totals.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class MissionReward(
    val type : Currency,
    val amount : Int
)
