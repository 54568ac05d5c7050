/*
 * Function object that, when invoked, closes the fragment held by the given RewardDialogRunnable.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video

internal class CloseRouletteAction(private val runnable: RewardDialogRunnable) : () -> Unit {
    override fun invoke() {
        runnable.fragment.close()
    }
}
