package com.drabenex.preguntados.stackchallenge.v1.presentation.progress.map.chest

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest.BigClosedChestView
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest.ClosedChestView
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest.OpenCoinsChestView

/**
 * A stage's chest on the v1 island map, over the chest views of the map's layout: closed with its
 * stage number while the stage is ahead, open once it is complete, big for the last stage.
 */
class ChestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_chest, this)
    }

    fun complete() {
        findViewById<OpenCoinsChestView>(R.id.open_coins_chest)!!.visibility = View.VISIBLE
    }

    fun setProgress(stage: Int) {
        val closedChest = findViewById<ClosedChestView>(R.id.closed_chest)!!
        closedChest.visibility = View.VISIBLE
        closedChest.showTarget(stage)
    }

    fun markAsLast(stage: Int) {
        val bigClosedChest = findViewById<BigClosedChestView>(R.id.big_closed_chest)!!
        bigClosedChest.visibility = View.VISIBLE
        bigClosedChest.showTarget(stage)
    }
}
