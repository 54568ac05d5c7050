/*
 * Connects a MatchView row to the adapter: bind hands the UiMatchCard to the view, and a card
 * click forwards to the caller's callback.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.cards.model.UiMatchCard

internal class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val matchView: MatchView = itemView.findViewById<MatchView>(R.id.cardView)!!

    fun bind(match: UiMatchCard) {
        matchView.bind(match)
    }

    fun setCardClickListener(block: () -> Unit) {
        matchView.setOnClickListener {
            block()
        }
    }
}
