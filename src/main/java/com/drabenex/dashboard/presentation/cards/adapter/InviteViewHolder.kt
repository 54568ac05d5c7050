/*
 * Wraps an invite card row, running the caller's callback whenever the view under the cardView id
 * is clicked.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R

internal class InviteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val inviteView: View = itemView.findViewById<View>(R.id.cardView)!!

    fun setCardClickListener(block: () -> Unit) {
        inviteView.setOnClickListener {
            block()
        }
    }
}
