/*
 * An extra-chance round and its costs; unlike ExtraChance, nothing is validated here.
 */
package com.drabenex.preguntados.extrachance.core.domain.model

data class ExtraChanceInfo(val iteration: Int, val costs: List<ExtraChanceCost>)
