/*
 * Places a single item view so that it fills its ConstraintLayout, inset by 48 on every side.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items.ushers;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SingleItemUsher implements ItemUsher {

    /**
     * Starts from a clone of the layout's current constraints and links all four edges of the item
     * to the matching parent edges with margin 48. With the 0x0 size from addAsItemView, the view
     * stretches to fill that inset box; for example, a 400-wide parent leaves 304 for the item.
     */
    private final ConstraintSet buildMarginConstraints(final int itemId, final ConstraintLayout layout)
    {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(layout);
        constraints.connect(
                itemId,
                TOP,
                PARENT_ID,
                TOP,
                48
        );
        constraints.connect(
                itemId,
                BOTTOM,
                PARENT_ID,
                BOTTOM,
                48
        );
        constraints.connect(
                itemId,
                START,
                PARENT_ID,
                START,
                48
        );
        constraints.connect(
                itemId,
                END,
                PARENT_ID,
                END,
                48
        );
        return constraints;
    }

    @Override
    public boolean canSuit(final List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 1;
    }

    @Override
    public void suitIn(final ConstraintLayout layout, final List<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        // canSuit accepts only one id. If more are passed anyway, each one is pinned to the same
        // box and they overlap.
        for (int itemId : ids) {
            ConstraintSet constraints = buildMarginConstraints(itemId, layout);
            constraints.applyTo(layout);
        }
    }
}
