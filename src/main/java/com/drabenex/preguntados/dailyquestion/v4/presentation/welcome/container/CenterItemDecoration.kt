package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.container

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the first and the last card so that each of them can snap to the middle of the list.
 */
class CenterItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (view.width == 0) view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val sidePadding = maxOf(0, (parent.width - maxOf(view.width, view.measuredWidth)) / 2)
        if (position == 0) outRect.left = sidePadding
        if (position == state.itemCount - 1) outRect.right = sidePadding
    }
}
