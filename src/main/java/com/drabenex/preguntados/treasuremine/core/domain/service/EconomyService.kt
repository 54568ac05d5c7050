/*
 * Credits a list of rewards, leaving how it is applied to implementations.
 */
package com.drabenex.preguntados.treasuremine.core.domain.service

import com.drabenex.preguntados.treasuremine.core.domain.model.Reward

interface EconomyService {
    fun credit(reward: List<Reward>)
}
