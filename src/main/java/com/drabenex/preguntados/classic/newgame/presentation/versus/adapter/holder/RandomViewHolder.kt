/*
 * Binds the random-opponent entry to its NewGameRandomOpponentView and sends clicks to the
 * adapter's listener. Each bind replaces the listener, and adapterPosition is read at click time,
 * so it can be NO_POSITION (-1) while the item is being removed.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.versus.adapter.NewGameVersusAdapter
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameRandomOpponentView

class RandomViewHolder(itemView: NewGameRandomOpponentView) : RecyclerView.ViewHolder(itemView) {
    fun bind(opponent: Opponent, listener: NewGameVersusAdapter.ClickListener) {
        (itemView as NewGameRandomOpponentView).bind(opponent)
        itemView.setOnClickListener {
            listener.onOpponentClicked(adapterPosition, opponent)
        }
    }
}
