/*
 * Pairs a lives amount with a timer; UNLIMITED is a negative sentinel constant.
 */
package com.drabenex.preguntados.dashboard.domain.model

data class LivesInfo(val amount: Long, val timer: Long) {
    companion object {
        const val UNLIMITED = -1L
    }
}
