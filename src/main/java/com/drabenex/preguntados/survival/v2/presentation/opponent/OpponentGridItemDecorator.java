/*
 * Spaces out the opponent grid cells. Every cell gets the same left and right margin. Cells at
 * layout position 3 or later also get a top gap, so the first three cells sit flush at the top.
 */
package com.drabenex.preguntados.survival.v2.presentation.opponent;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.survival.R;

public final class OpponentGridItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(final Rect outRect,
                               final View view,
                               final RecyclerView parent,
                               final RecyclerView.State state) {
        // Positions 0 to 2 make up the top row of three, so they get no top gap. This matches the
        // two gaps the adapter subtracts when it sizes each row.
        if (parent.getChildLayoutPosition(view) >= 3) {
            outRect.top = parent.getResources().getDimensionPixelSize(R.dimen.survival_opponent_grid_spacing_vertical);
        }

        outRect.left = outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.survival_opponent_grid_item_margin_horizontal);
    }
}
