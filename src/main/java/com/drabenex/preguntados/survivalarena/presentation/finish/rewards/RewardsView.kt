/*
 * Lays out reward cells in a centered horizontal row. addReward builds a RewardItem, binds it
 * fully or as a silhouette, tags it, then either puts it in place of the child carrying the same
 * tag, at the same index, or appends it. addRewardWithAnimation follows the same replace-or-append
 * path and then suspends while the new item pulses. Domain currencies are mapped to the icon enum
 * by toCurrencyImage.
 */
package com.drabenex.preguntados.survivalarena.presentation.finish.rewards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.core.domain.Currency

class RewardsView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.survival_arena_rewards_view, this, true)

        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        setBackgroundResource(R.drawable.survival_arena_rewards_container)
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun createRewardInfo(
        currency: CurrencyImageView.Currency,
        amount: Int?
    ): RewardItemViewInfo {
        return RewardItemViewInfo(currency, amount)
    }

    /**
     * The tag is set before the lookup. The new item is not a child yet, so only an existing item
     * can match. A null tag finds nothing, so the item is appended.
     */
    fun addReward(
        currency: Currency,
        amount: Int? = null,
        tag: String? = null,
        silhouette: Boolean = false
    ) {
        val rewardItem = RewardItem(context)
        val rewardViewInfo = createRewardInfo(currency.toCurrencyImage(), amount)

        if (silhouette) {
            rewardItem.bindSilhouette(rewardViewInfo)
        } else {
            rewardItem.bind(rewardViewInfo)
        }

        setRewardTag(tag, rewardItem)
        placeRewardItem(tag, rewardItem)
    }

    /**
     * A silhouette carries no amount.
     */
    fun addRewardSilhouette(currency: Currency, tag: String?) {
        addReward(currency, tag = tag, silhouette = true)
    }

    suspend fun addRewardWithAnimation(
        currency: Currency,
        amount: Int? = null,
        silhouette: Boolean = false,
        tag: String? = null
    ) {
        val rewardItem = RewardItem(context).apply {
            val rewardInfoViewInfo = createRewardInfo(currency.toCurrencyImage(), amount)
            bind(rewardInfoViewInfo)
            tag?.let { this.tag = tag }
        }

        // A match that is not a RewardItem becomes null, and indexOfChild then returns -1, so the
        // item is appended.
        val currentView = findViewWithTag<View>(tag) as? RewardItem?
        val viewIndex = indexOfChild(currentView)
        if (viewIndex >= 0) {
            removeViewAt(viewIndex)
            addView(rewardItem, viewIndex)
        } else {
            addView(rewardItem)
        }
        // Suspends until the pulse ends, so callers that add items one after another see them
        // animate in turn.
        rewardItem.showAnimation()
    }

    /**
     * This when covers every domain value, so adding a domain currency will not compile until it
     * is mapped here.
     */
    fun Currency.toCurrencyImage(): CurrencyImageView.Currency =
        when (this) {
            Currency.COINS -> CurrencyImageView.Currency.COIN
            Currency.RIGHT_ANSWERS -> CurrencyImageView.Currency.RIGHT_ANSWER
            Currency.CREDITS -> CurrencyImageView.Currency.CREDIT
            Currency.GEMS -> CurrencyImageView.Currency.GEM
            Currency.LIVES -> CurrencyImageView.Currency.LIFE
            Currency.RANKING_POINTS -> CurrencyImageView.Currency.RANKING_POINT
        }

    fun setRewardTag(tag: String?, rewardItem: RewardItem) {
        tag?.let { rewardItem.tag = tag }
    }

    fun placeRewardItem(tag: String?, rewardItem: RewardItem) {
        // findViewWithTag also searches deeper descendants. A match that is not a direct child
        // gives index -1 and leads to an append.
        val currentView = findViewWithTag<View>(tag)
        val viewIndex = indexOfChild(currentView)
        if (viewIndex >= 0) {
            removeViewAt(viewIndex)
            addView(rewardItem, viewIndex)
        } else {
            addView(rewardItem)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the layout editor preview gets these three sample rewards.
        if (isInEditMode) {
            addReward(Currency.CREDITS, 250)
            addReward(Currency.RIGHT_ANSWERS, 3)
            addReward(Currency.COINS, 1000)
        }
    }
}
