/*
 * Binds a UiFlashMatchCard to the FlashMatchView under the cardView id, shows or hides its close
 * button by closeEnabled, and forwards card and close clicks to caller callbacks.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.cards.model.UiFlashMatchCard
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle

internal class FlashMatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val flashMatchView: FlashMatchView = itemView.findViewById<FlashMatchView>(R.id.cardView)!!

    fun bind(card: UiFlashMatchCard, closeEnabled: Boolean) {
        flashMatchView.bind(card)
        flashMatchView.shouldEnableCloseButton(closeEnabled)
    }

    fun setCardClickListener(block: () -> Unit) {
        // Card clicks go through the throttled listener helper with a 5000 ms argument, unlike the
        // plain click listeners of the other holders.
        flashMatchView.setOnClickListenerWithThrottle(5000L) {
            block()
        }
    }

    fun setCloseListener(block: () -> Unit) {
        flashMatchView.setCloseListener {
            block()
        }
    }
}
