package com.drabenex.preguntados.minishop.v8.presentation.widget.reward

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.drabenex.preguntados.minishop.databinding.ItemRewardBinding
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.MinishopV8DynamicAssets
import com.drabenex.preguntados.minishop.v8.presentation.model.ProductItemView

/**
 * One reward of a RewardGridView: the item's currency icon over its description, in the grid's
 * text colour. RewardGridView sizes it by layoutType (the number of items) after adding it.
 */
@SuppressLint("ViewConstructor")
class RewardItemView(
    context: Context,
    item: ProductItemView,
    textColor: Int,
    val layoutType: Int
) : LinearLayout(context) {

    private val binding = ItemRewardBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        binding.rewardItemAmount.text = item.description
        binding.rewardItemAmount.setTextColor(textColor)
        // No drawable of its own: an icon the dynamic assets lack leaves the image empty.
        MinishopV8DynamicAssets.showIcon(binding.rewardItemImage, item.icon, 0)
    }
}
