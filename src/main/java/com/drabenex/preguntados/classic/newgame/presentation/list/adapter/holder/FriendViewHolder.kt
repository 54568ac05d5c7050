/*
 * Shows a friend Opponent in its NewGameOpponentView row and sends taps on that row to the
 * adapter's ClickListener. Each bind replaces the row's click handler, so a recycled row reports
 * the opponent it was last bound to.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.drabenex.preguntados.classic.newgame.presentation.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.list.adapter.NewGameAdapter
import com.drabenex.preguntados.classic.newgame.presentation.list.view.NewGameOpponentView

class FriendViewHolder(itemView: NewGameOpponentView) : RecyclerView.ViewHolder(itemView) {

    fun bind(opponent: Opponent, listener: NewGameAdapter.ClickListener) {
        (itemView as NewGameOpponentView).bind(opponent)
        itemView.setOnClickListener(
            FriendClickHandler(
                this,
                listener,
                opponent
            )
        )
    }

    class FriendClickHandler(
        private val viewHolder: FriendViewHolder,
        private val clickListener: NewGameAdapter.ClickListener,
        private val opponent: Opponent)
        : View.OnClickListener {
        override fun onClick(view: View?) {
            // The position is read at tap time, so it follows moves in the list; it can be
            // RecyclerView.NO_POSITION while the row is being removed.
            clickListener.onOpponentClicked(viewHolder.adapterPosition, opponent)
        }
    }
}
