/*
 * Finds the NewGameView with id cardView inside the item view, failing at creation if it is
 * absent, and sends clicks on it to a callback.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R

class NewGameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val newGameView = itemView.findViewById<NewGameView>(R.id.cardView)!!

    fun setCardClickListener(block: () -> Unit) {
        newGameView.setOnClickListener { block.invoke() }
    }

}
