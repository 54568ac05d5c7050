/*
 * Wraps a reward list as Serializable; serializing a Rewards value succeeds only if each Reward is
 * serializable too.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

import java.io.Serializable

data class Rewards(val items: List<Reward>) : Serializable
