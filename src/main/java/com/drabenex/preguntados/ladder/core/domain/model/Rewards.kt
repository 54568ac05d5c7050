/*
 * Serializable wrapper around a list of Reward items.
 */
package com.drabenex.preguntados.ladder.core.domain.model

import java.io.Serializable

data class Rewards(val items: List<Reward>) : Serializable
