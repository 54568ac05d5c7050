/*
 * Binds a friend opponent to its NewGameOpponentView and sends clicks to the adapter's listener.
 * Each bind replaces the click listener, and the position reported is adapterPosition as read when
 * the click happens, not at bind time.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.versus.adapter.NewGameVersusAdapter
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameOpponentView

class OpponentViewHolder(itemView: NewGameOpponentView) : RecyclerView.ViewHolder(itemView) {

    fun bind(opponent: Opponent, listener: NewGameVersusAdapter.ClickListener) {
        (itemView as NewGameOpponentView).bind(opponent)
        itemView.setOnClickListener {
            listener.onOpponentClicked(adapterPosition, opponent)
        }
    }
}
