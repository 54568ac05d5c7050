/*
 * Adds spacing around each opponent grid cell as RecyclerView lays it out. Every cell gets the
 * same horizontal margin on left and right, and cells from layout position 3 onward also get top
 * spacing, which leaves the first row flush with the top.
 */
package com.drabenex.preguntados.survival.v1.presentation.opponent;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.drabenex.preguntados.survival.R;

import kotlin.jvm.internal.Intrinsics;

public final class OpponentGridItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");

        // Items below the first row of three get vertical spacing.
        if (parent.getChildLayoutPosition(view) >= 3) {
            outRect.top = parent.getResources().getDimensionPixelSize(R.dimen.survival_opponent_grid_spacing_vertical);
        }

        // Set on every call; for positions 0 to 2 only left and right are written, so top keeps
        // whatever value the rect arrived with.
        outRect.left = outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.survival_opponent_grid_item_margin_horizontal);
    }
}
