/*
 * A compound view that inflates its reward layout into itself and shows one reward amount.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.finish.reward

import com.drabenex.preguntados.tugofwar.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind

class RewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class Data(val amount: Long)

    private val amount: TextView by bind(R.id.amount)

    init {
        /**
         * attachToRoot is true, so the layout's children become direct children of this
         * ConstraintLayout.
         */
        LayoutInflater.from(context).inflate(R.layout.view_tug_of_war_reward, this, true)
    }

    fun bind(data: Data) {
        // Long.toString adds no grouping or formatting, so 1500 shows as "1500".
        amount.text = data.amount.toString()
    }
}
