/*
 * Holds one match row for a RecyclerView and passes each bind to it. itemView must be a MatchView,
 * or the cast throws.
 */
package com.drabenex.dashboard.presentation.matches.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.drabenex.dashboard.presentation.matches.model.UiMatch

internal class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(match: UiMatch) {
        with(itemView as MatchView) {
            bind(match)
            setActionButtonClickListener {
            }
        }
    }

}
