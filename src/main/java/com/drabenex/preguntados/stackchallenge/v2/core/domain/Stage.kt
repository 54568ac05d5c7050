/*
 * A stage goal paired with its reward; init rejects targets of zero or below.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.domain

data class Stage(val target: Int, val reward: Reward) {
    init {
        check(target > 0) { "target must be grather than zero" }
    }
}
