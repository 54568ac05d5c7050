/*
 * Groups the rewards granted with the finishing position they were earned for.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class RewardsResponse (val rewards: List<Reward>,  val finishPosition: FinishPosition)
