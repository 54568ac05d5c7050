/*
 * A horizontal row that shows right-aligned reward items, each a currency icon with an amount.
 * Callers add one item per addReward call, and items pile up until a caller removes them, as the
 * adapter does with removeAllViews before it rebinds. In the layout editor it fills itself with
 * three sample rewards once attached, so the preview is not empty.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView.Currency
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.presentation.finish.rewards.RewardItem
import com.drabenex.preguntados.survivalarena.presentation.finish.rewards.RewardItemViewInfo

class RewardsInfoView
@JvmOverloads
constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    init {
        // With attachToRoot set to true, the inflated children go straight under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.survival_arena_lobby_rewards_info_view, this, true)
        gravity = Gravity.END
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // Each call appends one RewardItem after the existing ones, tinted with the info dialog's
    // reward text color.
    fun addReward(currency: Currency, amount: Int) {
        addView(
            RewardItem(context).apply {
                bind(
                    RewardItemViewInfo(
                        currency,
                        amount,
                        R.color.survival_arena_info_dialog_rewards_text
                    )
                )
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isInEditMode is true only inside the layout editor, so these samples never show in the
        // running app.
        if (isInEditMode) {
            // Used to simulate the view in the layout editor
            addReward(Currency.RANKING_POINT, 100)
            addReward(Currency.CREDIT, 250)
            addReward(Currency.COIN, 5000)
        }
    }
}
