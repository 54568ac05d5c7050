/*
 * Shows one reward as a currency icon with an "xN" amount label, or as a silhouette placeholder,
 * inside a cell of fixed width. The constructor inflates the item layout into this view and sizes
 * it from an integer resource scaled by screen density. bind fills the icon, text color and
 * amount, while bindSilhouette hides the icon and shows a drawable picked per currency.
 * showAnimation plays a grow-then-shrink pulse and suspends until that pulse has had time to
 * finish.
 */
package com.drabenex.preguntados.survivalarena.presentation.finish.rewards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView
import com.drabenex.preguntados.survivalarena.R
import kotlinx.coroutines.delay

class RewardItem : ConstraintLayout {

    val icon: CurrencyImageView by bind(R.id.lobby_reward_item_image)
    private val silhouette: ImageView by bind(R.id.lobby_reward_item_image_silhouette)
    val amount: TextView by bind(R.id.lobby_reward_item_text)

    /**
     * Property initializers run after the super call but before the constructor body, so this
     * value is ready when the width is computed below.
     */
    private val widthInDp = resources.getInteger(R.integer.survival_arena_reward_item_container_size)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.survival_arena_reward_item, this, true)

        // Converts dp to pixels, truncating, e.g. 80 at density 2.5 gives 200 px.
        val widthInPixels = (widthInDp * resources.displayMetrics.density).toInt()

        // A parent that adds this view without its own params, as RewardsView does, uses this
        // width and height.
        layoutParams = ConstraintLayout.LayoutParams(
            widthInPixels,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so an item without an amount keeps its
     * height, e.g. amount 3 shows "x3".
     */
    private fun setRewardAmount(rewardItemViewInfo: RewardItemViewInfo) {
        if (rewardItemViewInfo.amount != null) {
            amount.visibility = View.VISIBLE
            amount.text = "x" + rewardItemViewInfo.amount
        } else {
            amount.visibility = View.INVISIBLE
        }
    }

    private fun setRewardImage(rewardItemViewInfo: RewardItemViewInfo) {
        icon.currency = rewardItemViewInfo.currency
        icon.visibility = View.VISIBLE
        silhouette.visibility = View.GONE
    }

    /**
     * A null color resource leaves the current text color unchanged.
     */
    fun applyTextColor(rewardItemViewInfo: RewardItemViewInfo) {
        rewardItemViewInfo.textColorRes?.let {
            amount.setTextColor(ContextCompat.getColor(context, it))
        }
    }

    fun bind(rewardItemViewInfo: RewardItemViewInfo) {
        setRewardImage(rewardItemViewInfo)
        applyTextColor(rewardItemViewInfo)
        setRewardAmount(rewardItemViewInfo)
    }

    /**
     * The amount label is not touched here, and a currency with no silhouette drawable leaves the
     * silhouette view showing whatever image it already had.
     */
    fun bindSilhouette(rewardItemViewInfo: RewardItemViewInfo) {
        icon.visibility = View.INVISIBLE
        getSilhouetteResource(rewardItemViewInfo.currency)?.let {
            silhouette.setImageResource(it)
        }
        silhouette.visibility = View.VISIBLE
    }

    /**
     * Currencies not listed, such as gems or lives, get null.
     */
    @DrawableRes
    fun getSilhouetteResource(currency: CurrencyImageView.Currency) =
        when (currency) {
            CurrencyImageView.Currency.CREDIT -> R.drawable.survival_arena_icon_credit_silhouette
            CurrencyImageView.Currency.RIGHT_ANSWER -> R.drawable.survival_arena_icon_ra_silhouette
            CurrencyImageView.Currency.COIN -> R.drawable.survival_arena_icon_coin_silhouette
            CurrencyImageView.Currency.RANKING_POINT -> R.drawable.survival_arena_icon_ranking_points_silhouette
            else -> null
        }

    /**
     * shareInterpolator is false so each child keeps its own easing. Timeline: 0–150 ms wait,
     * 150–300 ms grow to 1.2x, 300–550 ms shrink back to 1x, pivoting at the horizontal center and
     * a quarter of the height.
     */
    suspend fun showAnimation() {
        val animationSet = AnimationSet(false).apply {
            addAnimation(createExpandAnimation())
            addAnimation(createDownscaleAnimation())
        }
        startAnimation(animationSet)
        // The three delays add up to 550 ms, the end of the downscale, so the caller resumes only
        // after the pulse is over.
        delay(EXPAND_ANIMATION_WAIT_DURATION)
        delay(EXPAND_ANIMATION_DURATION)
        delay(DOWNSCALE_ANIMATION_DURATION)
    }

    fun createDownscaleAnimation() = ScaleAnimation(
        1.2f,
        1f,
        1.2f,
        1f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.25f
    ).apply {
        interpolator = AccelerateInterpolator()
        duration = DOWNSCALE_ANIMATION_DURATION
        isFillEnabled = true
        // Without this, the set would apply this animation's 1.2 start scale during its offset,
        // and the view would sit enlarged from the very start.
        fillBefore = false
        // Starts at 300 ms, exactly when the expand ends, so the scale passes on from 1.2 without
        // a jump.
        startOffset = EXPAND_ANIMATION_WAIT_DURATION + EXPAND_ANIMATION_DURATION
    }

    fun createExpandAnimation() = ScaleAnimation(
        1f,
        1.2f,
        1f,
        1.2f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.25f
    ).apply {
        interpolator = DecelerateInterpolator()
        duration = EXPAND_ANIMATION_DURATION
        isFillEnabled = true
        startOffset = EXPAND_ANIMATION_WAIT_DURATION
    }

    private companion object {
        /**
         * All durations are in milliseconds.
         */
        const val EXPAND_ANIMATION_DURATION = 150L

        const val EXPAND_ANIMATION_WAIT_DURATION = 150L

        const val DOWNSCALE_ANIMATION_DURATION = 250L
    }
}
