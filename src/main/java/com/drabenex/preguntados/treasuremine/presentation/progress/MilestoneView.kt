/*
 * A wrap_content ConstraintLayout that shows a chest icon above a target score label. setChestType
 * picks the icon from the chest's contents, and setTarget puts the label text in place.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.databinding.ViewMilestoneBinding

class MilestoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent puts the chest and target views inside this layout.
     */
    private val binding = ViewMilestoneBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    fun setChestType(chestType: ChestType) {
        // Only the four coin combinations have their own drawables. EMPTY, and any other
        // ChestType, falls through to the empty chest icon.
        val chestDrawable = when (chestType) {
            ChestType.COINS -> R.drawable.ic_chest_coins
            ChestType.COINS_CREDITS -> R.drawable.ic_chest_coins_credits
            ChestType.COINS_RIGHT_ANSWERS -> R.drawable.ic_chest_coins_ra
            ChestType.COINS_CREDITS_RIGHT_ANSWERS -> R.drawable.ic_chest_coins_credits_ra
            else -> R.drawable.ic_chest_empty
        }
        binding.milestoneChest.setImageResource(chestDrawable)
    }

    fun setTarget(targetText: String) {
        // The text is shown as given, with no formatting, so an empty string leaves the label
        // blank.
        binding.milestoneTarget.text = targetText
    }
}
