/*
 * Shows a single reward on the end-of-match board. setReward fills in the icon, amount and label,
 * then plays the popIn animation. The returned Completable completes when that animation's end
 * callback runs. The label text depends on the MatchResult. The board background is picked
 * separately, through changeBackgroundFromResult, from a plain winner flag.
 */
package com.drabenex.preguntados.elrerio.match.presentation.rewards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.elrerio.databinding.ViewRewardBoardBinding
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward
import com.drabenex.preguntados.resources.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter

internal class RewardBoardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewRewardBoardBinding

    init {
        // Inflating with this view as the parent attaches the layout's children directly to the
        // board.
        binding = ViewRewardBoardBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * WON and TIED show the reward type's own label string, while LOST always shows the same fixed
     * title whatever the reward is.
     */
    private fun getResultLabel(result: MatchResult, reward: RewardResource) =
        when (result) {
            MatchResult.WON, MatchResult.TIED ->
                context.getString(reward.label)
            MatchResult.LOST ->
                context.getString(R.string.treasure_mine_picks_result_title)
        }

    /**
     * Callers choose the flag themselves; it is not derived from MatchResult here.
     */
    fun changeBackgroundFromResult(winner: Boolean) {
        binding.rewardBoardImage.setImageResource(
            if (winner) com.drabenex.preguntados.elrerio.R.drawable.bg_reward_container_winner
            else com.drabenex.preguntados.elrerio.R.drawable.bg_reward_container_loser
        )
    }

    private fun bindReward(result: MatchResult, reward: Reward) {
        // When the type name has no matching RewardResource, nothing is bound and the views keep
        // their previous content, but setReward still animates and completes.
        RewardResource.getResourceByName(reward.type.name)?.let {
            binding.rewardIcon.setImageDrawable(ContextCompat.getDrawable(context, it.icon))
            binding.rewardQuantity.text = reward.amount.toString()
            binding.elreRioRewardLabel.text = getResultLabel(result, it)
        }
    }

    /**
     * The Completable is cold, so binding and animation run again for each subscription. It
     * completes only through popIn's end callback and has no error path.
     */
    fun setReward(result: MatchResult, reward: Reward): Completable =
        Completable.create { emitter: CompletableEmitter ->
            bindReward(result, reward)
            popIn { emitter.onComplete() }
        }
}
