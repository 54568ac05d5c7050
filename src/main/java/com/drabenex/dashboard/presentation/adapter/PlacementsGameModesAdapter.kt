/*
 * Lists UiGameMode rows as GameModeViewHolder buttons that pop in one after another.
 */
package com.drabenex.dashboard.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.presentation.model.UiGameMode

class PlacementsGameModesAdapter : RecyclerView.Adapter<GameModeViewHolder>() {

    var gameModes: List<UiGameMode> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: ((UiGameMode) -> Unit)? = null

    override fun onBindViewHolder(holder: GameModeViewHolder, position: Int) {
        holder.uiGameMode = gameModes[position]
        // Delays grow by 75 ms per row after a 250 ms base: position 0 starts at 250 ms, position
        // 2 at 400 ms.
        holder.startEnterAnimation(position * 75L + 250L)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameModeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = GameModeViewHolder(inflater, parent)
        // The listener is copied once here, so a later change reaches only holders created after
        // it.
        holder.uiGameModeListener = listener
        return holder
    }

    override fun getItemCount(): Int = gameModes.size
}
