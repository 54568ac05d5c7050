/*
 * Finds the ProgressiveMultivideoView with id cardView and forwards card data and clicks to it.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.cards.model.UIProgressiveMultivideoCard

class ProgressiveMultivideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val view = itemView.findViewById<ProgressiveMultivideoView>(R.id.cardView)!!

    fun bind(match: UIProgressiveMultivideoCard) {
        view.bind(match)
    }

    /**
     * Each call replaces the card view's previous click listener.
     */
    fun setCardClickListener(block: () -> Unit) {
        view.setOnClickListener { block.invoke() }
    }

}
