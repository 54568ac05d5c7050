/*
 * Lists the costs, possibly in several currencies, for one numbered iteration.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance

data class IterationPrice(val iteration: Int, val cost: List<IterationCost>)
