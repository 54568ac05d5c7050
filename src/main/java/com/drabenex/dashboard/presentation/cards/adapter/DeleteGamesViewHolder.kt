/*
 * Wraps a delete-games card row, running the caller's callback on each click of the
 * DeleteGamesView found under the cardView id.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R

internal class DeleteGamesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val deleteGameView = itemView.findViewById<DeleteGamesView>(R.id.cardView)!!

    fun setCardClickListener(block: () -> Unit) {
        deleteGameView.setOnClickListener {
            block()
        }
    }
}
