/*
 * Draws a divider under each visible ranking row except the adapter's last item, painted over the
 * rows without reserving space. The drawable is loaded from resources on first use and spans the
 * list's width inside its horizontal padding.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.classic.tournament.R

internal class RankingDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerDrawable: Drawable by lazy(DividerDrawableProvider(context))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Zero offsets mean the divider overlaps the row below rather than pushing rows apart.
        outRect.set(0, 0, 0, 0)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val adapter = parent.adapter ?: return

        repeat(parent.childCount) { index ->
            val child = parent.getChildAt(index) ?: return
            // With 10 items, position 9 gets no divider.
            if (parent.getChildAdapterPosition(child) == adapter.itemCount - 1) return@repeat
            val params = child.layoutParams as RecyclerView.LayoutParams

            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // The divider starts just past the row's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerDrawable.intrinsicHeight

            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
    }

    private class DividerDrawableProvider(val context: Context) : () -> Drawable {
        /**
         * The non-null assertion throws if the drawable cannot be resolved.
         */
        override fun invoke(): Drawable =
            ContextCompat.getDrawable(context, R.drawable.ranking_list_item_divider)!!
    }

}
