/*
 * Contract for crediting a list of rewards, reported through a b_2.
 */
package com.drabenex.preguntados.gacha.core.service.account

import ht.b_2

interface AccountService {
    fun creditReward(rewards: List<Reward>): b_2
}
