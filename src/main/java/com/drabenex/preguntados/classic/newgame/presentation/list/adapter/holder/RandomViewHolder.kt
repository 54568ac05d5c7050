/*
 * Shows the random-opponent row and sends taps on it to the adapter's ClickListener, the same way
 * FriendViewHolder does for friend rows.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.drabenex.preguntados.classic.newgame.presentation.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.list.adapter.NewGameAdapter
import com.drabenex.preguntados.classic.newgame.presentation.list.view.NewGameRandomOpponentView

class RandomViewHolder(itemView: NewGameRandomOpponentView) : RecyclerView.ViewHolder(itemView) {

    fun bind(opponent: Opponent, listener: NewGameAdapter.ClickListener) {
        // The handler is replaced on every bind, so after recycling a tap still reports the
        // opponent this row now shows.
        itemView.setOnClickListener(RandomClickHandler(this,
            listener, opponent))
        (itemView as NewGameRandomOpponentView).bind(opponent)
    }

    class RandomClickHandler(
        private val randomViewHolder: RandomViewHolder,
        private val clickListener: NewGameAdapter.ClickListener,
        private val opponent: Opponent)
        : View.OnClickListener {

        override fun onClick(view: View?) {
            // adapterPosition is looked up at tap time and can be RecyclerView.NO_POSITION while
            // the row is being removed.
            clickListener.onOpponentClicked(randomViewHolder.adapterPosition, opponent)
        }
    }
}
