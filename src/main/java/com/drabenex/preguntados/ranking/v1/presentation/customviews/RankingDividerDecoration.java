/*
 * Draws dividers over a RecyclerView's ranking rows without changing their layout. The constructor
 * wraps both providers in lazy delegates, so the padding and the drawable are resolved on the
 * first draw and reused afterwards. onDrawOver runs after the children are drawn. It places each
 * divider at a child's bottom edge, inset by the padding on both sides and as tall as the
 * drawable's intrinsic height.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

final class RankingDividerDecoration extends RecyclerView.ItemDecoration {

    private final Lazy dividerDrawable$delegate;
    private final Lazy padding$delegate;

    public RankingDividerDecoration(Context context) {
        padding$delegate = LazyKt.lazy(new PaddingProvider(context));
        dividerDrawable$delegate = LazyKt.lazy(new DividerDrawableProvider(context));
    }

    private final int getPadding() {
        return ((Number) this.padding$delegate.getValue()).intValue();
    }

    private final Drawable getDividerDrawable() {
        return (Drawable) this.dividerDrawable$delegate.getValue();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets reserve no space for the divider, so it is painted over the start of the
        // following row rather than pushing the rows apart.
        outRect.set(0, 0, 0, 0);
    }

    // Draws a divider below each visible child except the last one, when there are more than two items.
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            throw new NullPointerException();
        }
        if (adapter.getItemCount() > 2) {
            RecyclerView.Adapter<?> adapter2 = parent.getAdapter();
            if (adapter2 == null) {
                throw new NullPointerException();
            }
            int first = 0;
            // Dividers go under attached children 0 to C-2, where C is the smaller of the item count
            // and the attached child count. getChildAt counts attached children, not adapter positions.
            int last = Math.min(adapter2.getItemCount(), parent.getChildCount()) - 2;
            if (first > last) {
                return;
            }
            while (true) {
                View view = parent.getChildAt(first);
                // A null child stops drawing for the rest of this pass, so the children after it
                // get no divider.
                if (view != null) {
                    int dividerLeft = getPadding();
                    int dividerTop = view.getBottom();
                    int dividerRight = parent.getWidth() - getPadding();
                    int dividerBottom = dividerTop + getDividerDrawable().getIntrinsicHeight();
                    getDividerDrawable().setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    getDividerDrawable().draw(canvas);
                    if (first == last) {
                        return;
                    } else {
                        first++;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
