/*
 * Shows one reward as an icon stacked above its amount. The constructor inflates the item layout
 * into this view and centres it vertically. setReward then writes the amount as text and looks up
 * an icon resource by the name of the reward type.
 */
package com.drabenex.preguntados.treasuremine.presentation.rewards

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardResource
import com.drabenex.preguntados.treasuremine.core.domain.model.Reward

class RewardItemView(context: Context) : LinearLayout(context) {

    private val icon: ImageView by bind(R.id.ladder_reward_icon)
    private val amountText: TextView by bind(R.id.ladder_reward_amount)

    init {
        // The icon and amount views live inside this inflated layout, so it is added before any
        // setter can run.
        inflateView(context)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun setAmount(amount: Int) {
        amountText.text = amount.toString()
    }

    private fun setIcon(type: Reward.Type) {
        // When no RewardResource matches the type name, the icon is left unchanged and keeps
        // whatever the layout or an earlier call put there.
        RewardResource.getResourceByName(type.name)?.let { resource ->
            val drawable = resolveDrawable(resource)
            icon.setImageDrawable(drawable)
        }
    }

    fun resolveDrawable(resource: RewardResource): Drawable? =
        AppCompatResources.getDrawable(context, resource.icon)

    fun inflateView(context: Context) {
        View.inflate(context, R.layout.view_ladder_reward_item, this)
    }

    fun setReward(reward: Reward) {
        setAmount(reward.amount)
        setIcon(reward.type)
    }
}
