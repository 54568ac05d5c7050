/*
 * Runnable that, when run, shows a non-cancelable reward dialog for the given bonus as a child of
 * the video roulette fragment, or routes a close action through the fragment when it is not
 * resumed.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video

import androidx.fragment.app.DialogFragment
import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.RewardDialogFragment

internal class RewardDialogRunnable(
    internal val fragment: VideoRouletteFragment,
    private val gameBonus: GameBonus
) : Runnable {
    override fun run() {
        if (fragment.isResumed) {
            val dialog: DialogFragment = RewardDialogFragment.newInstance(
                fragment.gameId,
                fragment.gameRoundNumber,
                gameBonus
            )
            // Back presses and outside taps cannot dismiss the reward dialog.
            dialog.isCancelable = false
            dialog.show(fragment.childFragmentManager, ROULETTE_REWARD_TAG)
        } else {
            // No dialog is shown here; the close action is handed to doIfViewIsActive instead.
            fragment.doIfViewIsActive(CloseRouletteAction(this))
        }
    }

    companion object {
        private const val ROULETTE_REWARD_TAG = "roulette_reward_tag"
    }
}
