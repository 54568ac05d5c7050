/*
 * Feeds a list of Opponent items into a RecyclerView and picks one of two row layouts for each
 * item. Opponents whose isRandom() is true get a RandomViewHolder over a
 * NewGameRandomOpponentView, and all others get a FriendViewHolder over a NewGameOpponentView.
 * getItemViewType chooses the type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes the item and the shared ClickListener to it. Diffing uses the callback
 * passed in, and rows carry stable ids taken from each opponent's userId.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drabenex.preguntados.classic.newgame.presentation.Opponent
import com.drabenex.preguntados.classic.newgame.presentation.list.adapter.holder.FriendViewHolder
import com.drabenex.preguntados.classic.newgame.presentation.list.adapter.holder.RandomViewHolder
import com.drabenex.preguntados.classic.newgame.presentation.list.view.NewGameOpponentView
import com.drabenex.preguntados.classic.newgame.presentation.list.view.NewGameRandomOpponentView
import com.drabenex.preguntados.pro.R

class NewGameAdapter(diffUtil: DiffUtil.ItemCallback<Opponent>,
                     private val opponentClickListener: ClickListener) :
    ListAdapter<Opponent, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Receives the row's adapter position as it is when the tap happens, together with the
     * Opponent bound to that row.
     */
    interface ClickListener {
        fun onOpponentClicked(position: Int, opponent: Opponent)
    }


    init {
        // Ids come from getItemId, so two items with the same userId in one list would share an
        // id.
        setHasStableIds(true)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two constants returned by getItemViewType reach here; any other type throws.
        return when (viewType) {
            RANDOM_VIEW_TYPE -> {
                RandomViewHolder(inflateRandomView(parent))
            }
            FRIEND_VIEW_TYPE -> {
                FriendViewHolder(inflateFriendView(parent))
            }
            else -> throw IllegalArgumentException("ViewType desconocido")
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the two holder types built in onCreateViewHolder reach here, so the checks only
        // select the matching bind call.
        if (holder is FriendViewHolder)
            holder.bind(getItem(position), opponentClickListener)
        else if (holder is RandomViewHolder)
            holder.bind(getItem(position), opponentClickListener)
    }


    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isRandom()) {
        RANDOM_VIEW_TYPE
    } else {
        FRIEND_VIEW_TYPE
    }


    override fun getItemId(position: Int): Long {
        return getItem(position).userId
    }


    /**
     * Uses attachToRoot false because RecyclerView attaches rows itself; the cast throws if the
     * layout's root view is not this type.
     */
    private fun inflateRandomView(group: ViewGroup): NewGameRandomOpponentView {
        return LayoutInflater.from(group.context).inflate(
            R.layout.list_item_new_game_random,
            group,
            false
        ) as NewGameRandomOpponentView
    }


    private fun inflateFriendView(group: ViewGroup): NewGameOpponentView {
        return LayoutInflater.from(group.context).inflate(
            R.layout.list_item_new_game_friend,
            group,
            false
        ) as NewGameOpponentView
    }

    companion object {

        private const val RANDOM_VIEW_TYPE = 0
        private const val FRIEND_VIEW_TYPE = 1
    }

}
