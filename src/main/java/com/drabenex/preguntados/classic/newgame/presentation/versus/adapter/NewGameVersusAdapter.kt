/*
 * Supplies opponents to the versus list as a ListAdapter that diffs with
 * NewGameOpponentDiffCallback and uses each opponent's userId as a stable id. Random entries and
 * friends get separate view types, each inflated from its own layout and bound by its matching
 * holder, and both holders report clicks through the one ClickListener.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.list.adapter.NewGameOpponentDiffCallback
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.versus.adapter.holder.OpponentViewHolder
import com.drabenex.preguntados.classic.newgame.presentation.versus.adapter.holder.RandomViewHolder
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameOpponentView
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameRandomOpponentView

/**
 * getItemViewType and onCreateViewHolder must agree on these codes.
 */
private const val RANDOM = 0
private const val FRIEND = 1

class NewGameVersusAdapter(private val opponentClickListener: ClickListener) :
    ListAdapter<Opponent, RecyclerView.ViewHolder>(NewGameOpponentDiffCallback()) {

    init {
        // Calling setHasStableIds throws once an observer is registered, so it is done in init,
        // before the adapter is attached to a list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).userId
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isRandom)
            RANDOM
        else
            FRIEND

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        when (holder) {
            is OpponentViewHolder -> holder.bind(getItem(position), opponentClickListener)
            is RandomViewHolder -> holder.bind(getItem(position), opponentClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RANDOM -> RandomViewHolder(createRandomView(parent))
            FRIEND -> OpponentViewHolder(createOpponentView(parent))
            else -> throw IllegalArgumentException("ViewType desconocido")
        }
    }

    fun createOpponentView(group: ViewGroup): NewGameOpponentView {
        val layoutInflater = LayoutInflater.from(group.context)
        // The layout root must be a NewGameOpponentView, or this cast throws; attachToRoot is
        // false because RecyclerView adds the view itself.
        return layoutInflater.inflate(R.layout.list_item_new_game_versus_opponent, group, false) as NewGameOpponentView
    }

    fun createRandomView(group: ViewGroup): NewGameRandomOpponentView {
        val layoutInflater = LayoutInflater.from(group.context)
        return layoutInflater.inflate(R.layout.list_item_new_game_versus_random, group, false) as NewGameRandomOpponentView
    }

    interface ClickListener {
        fun onOpponentClicked(position: Int, opponent: Opponent)
    }
}
