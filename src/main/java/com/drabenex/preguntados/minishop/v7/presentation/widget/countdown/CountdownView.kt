/*
 * Receives countdown ticks, plus close, hide and finish-action calls.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

interface CountdownView {

    fun showRemainingTime(remainingTime: Long)
    fun close()
    fun hide()
    fun onFinish(action: () -> Unit)

}
