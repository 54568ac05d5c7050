/*
 * Item decoration that wraps another decoration and pushes the adapter's first item down by the
 * height of a header view, so the list can scroll under the header; other items get only the
 * wrapped decoration's offsets.
 */
package com.drabenex.quickreturn.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class QuickReturnDecoration extends RecyclerView.ItemDecoration {

    private View mHeader;
    private RecyclerView.ItemDecoration mParentDecoration;

    public QuickReturnDecoration(RecyclerView.ItemDecoration parentDecoration, View header) {
        mParentDecoration = parentDecoration;
        mHeader = header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (mParentDecoration != null) {
            // The wrapped decoration runs first, so the header height is added to its top offset
            // rather than replacing it.
            mParentDecoration.getItemOffsets(outRect, view, parent, state);
        }

        // Offset the first item in order to stay in the background behind header
        int pos = parent.getChildAdapterPosition(view);
        // A GONE header takes no space, but an INVISIBLE one still reserves its height; before
        // layout getHeight is 0, so no offset is added.
        if (pos == 0 && mHeader != null && mHeader.getVisibility() != View.GONE) {
            outRect.top += mHeader.getHeight();
        }
    }
}
