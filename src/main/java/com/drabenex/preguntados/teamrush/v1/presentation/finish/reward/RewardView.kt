/*
 * Shows a single reward as an icon plus an amount, inside a ConstraintLayout that inflates its own
 * layout. The init block attaches view_team_rush_reward to this view, and icon and amount are
 * looked up by id within it. bind maps the reward type to a drawable and writes the amount as
 * plain text.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.finish.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.teamrush.v1.R
import com.drabenex.preguntados.teamrush.v1.core.domain.RewardType

class RewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView by bind(R.id.icon)

    private val amount: TextView by bind(R.id.amount)

    init {
        // Passing this view with attachToRoot set to true makes it the parent of the inflated
        // children, which holds the icon and amount ids.
        LayoutInflater.from(context).inflate(R.layout.view_team_rush_reward, this, true)
    }

    private fun iconResourceFor(type: RewardType): Int =
        when (type) {
            RewardType.COINS -> R.drawable.ic_coin
            RewardType.LIVES -> R.drawable.ic_live
            RewardType.GEMS -> R.drawable.ic_gem
            RewardType.CREDITS -> R.drawable.ic_credits_rotated
            RewardType.RIGHT_ANSWERS -> R.drawable.ic_right_answer
        }

    fun bind(data: Data) {
        icon.setImageResource(iconResourceFor(data.rewardType))
        // The amount is shown as raw digits with no formatting, so 1500 appears as "1500".
        amount.text = data.amount.toString()
    }

    data class Data(val rewardType: RewardType, val amount: Long)
}
