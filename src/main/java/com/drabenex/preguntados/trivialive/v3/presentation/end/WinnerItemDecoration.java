/*
 * Spaces the rows of the winners list with a top inset whose size is read once from a dimension
 * resource.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.trivialive.R;

/**
 * Leaves a gap above every winner but the first.
 */
public final class WinnerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public WinnerItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.kj1_trivia_live_list_item_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top offset is set: adapter position 0 gets 0 and every other row gets spacing,
        // so the gaps fall between rows and never above the list.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : spacing, 0, 0);
    }
}
