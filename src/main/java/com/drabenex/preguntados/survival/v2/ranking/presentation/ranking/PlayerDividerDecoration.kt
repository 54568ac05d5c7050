/*
 * Draws horizontal dividers between the rows of a RecyclerView, inset by the same padding on both
 * sides. It reserves no space for them, so each divider starts at a row's bottom edge and is
 * painted over the top of the row below, after the rows are drawn.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.survival.R

class PlayerDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Both values are loaded from resources on first use, which is the first drawing pass; the !!
     * throws a NullPointerException if the drawable cannot be loaded.
     */
    private val padding: Int by lazy { computePadding(context) }
    private val dividerDrawable: Drawable by lazy { createDividerDrawable(context)!! }

    /**
     * Zero offsets on every side mean the dividers overlap the rows instead of pushing them apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dividers are drawn below the visible children up to the second to last item
        if (parent.adapter!!.itemCount > 2 &&
            parent.adapter!!.itemCount - 2 >= 0
        ) {

            // Example: with 5 items, positions 0 to 3 get a divider, leaving none under the last.
            // Only attached children are visited, each matched to its adapter position.
            for (index in 0 until parent.childCount) {
                val child: View = parent.getChildAt(index) ?: return
                if (parent.getChildAdapterPosition(child) >= parent.adapter!!.itemCount - 1) continue

                // Example: if padding resolves to 48 px on a 1080 px wide list, the divider spans
                // x from 48 to 1032 and is as tall as the drawable's intrinsic height.
                val left = padding
                val right: Int = parent.width - padding
                val top = child.bottom
                val bottom: Int = top + dividerDrawable.intrinsicHeight

                dividerDrawable.setBounds(left, top, right, bottom)
                dividerDrawable.draw(canvas)
            }

        }
    }

    companion object {
        private fun createDividerDrawable(context: Context) =
            ContextCompat.getDrawable(context, R.drawable.survival_ranking_player_divider)

        private fun computePadding(context: Context) =
            context.resources.getDimensionPixelSize(R.dimen.distance_16dp)
    }
}
