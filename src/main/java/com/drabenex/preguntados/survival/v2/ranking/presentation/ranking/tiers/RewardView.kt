/*
 * A custom view that inflates its own layout and shows one reward as an icon plus an amount.
 * Callers pass a Data to blind, which maps the reward type to a drawable and writes the amount as
 * text.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.tiers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survival.R

class RewardView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : ConstraintLayout(context, set, i) {

    private val iconImageView: ImageView by bind(R.id.icon)
    private val amountTextView: TextView by bind(R.id.amount)

    init {
        // Attaches the layout's children straight to this view, which holds the icon and amount
        // views that blind reads.
        LayoutInflater.from(context).inflate(R.layout.view_ranking_reward, this, true)
    }

    /**
     * The when is exhaustive, so adding a RewardType value won't compile until it gets a drawable
     * here.
     */
    private fun iconResourceFor(type: RewardType) = when (type) {

        RewardType.COINS -> R.drawable.ic_coin
        RewardType.LIVES -> R.drawable.ic_live
        RewardType.GEMS -> R.drawable.ic_gem
        RewardType.CREDITS -> R.drawable.ic_credits_rotated
        RewardType.RIGHT_ANSWERS -> R.drawable.ic_right_answer

    }

    fun blind(data: Data) {
        iconImageView.setImageResource(iconResourceFor(data.rewardType))
        amountTextView.setText(data.amount.toString())
    }

    data class Data(val rewardType: RewardType,
                    val amount: Int)

    enum class RewardType {
        COINS, LIVES, GEMS, CREDITS, RIGHT_ANSWERS
    }

}
