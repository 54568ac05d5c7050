/*
 * Lays out three item views: one across the top and two side by side below it. suitIn visits the
 * ids in order and clones the layout's current constraints for each one. It then calls the helper
 * for that position and applies the set, so later items can link to earlier ones and earlier
 * constraints are kept. Outer edges use ItemMargin, except the top item's top edge, which has no
 * margin.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items.ushers;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;
import static com.drabenex.preguntados.minishop.presentation.widget.items.ushers.ItemViewExtensionsKt.ItemMargin;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThreeItemsUsher implements ItemUsher {

    /**
     * Used for index 2. It sits below topId and after leftId, pinned to the parent's end and
     * bottom, which gives the lower-right item.
     */
    private final void constrainTopRightItem(
            final ConstraintSet constraints,
            final int itemId,
            final int leftId,
            final int topId)
    {
        constraints.connect(itemId, TOP, topId, BOTTOM, ItemMargin);
        constraints.connect(itemId, START, leftId, END, ItemMargin);
        constraints.connect(itemId, END, PARENT_ID, END, ItemMargin);
        constraints.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, ItemMargin);
    }

    /**
     * Used for index 0. It spans from the parent's start to its end and ends above ids[index + 1],
     * so it needs at least two ids.
     */
    private final void constrainTopLeftItem(
            final ConstraintSet constraints,
            final int itemId,
            final List<Integer> ids,
            final int index)
    {
        constraints.connect(itemId, TOP, PARENT_ID, TOP);
        constraints.connect(itemId, BOTTOM, ids.get(index + 1), TOP, ItemMargin);
        constraints.connect(itemId, START, PARENT_ID, START, ItemMargin);
        constraints.connect(itemId, END, PARENT_ID, END, ItemMargin);
    }

    /**
     * Used for index 1. It sits below topId at the parent's start and bottom and ends before
     * rightId, which makes it the lower-left item.
     */
    private final void constrainBottomRightItem(
            final ConstraintSet constraints,
            final int itemId,
            final int topId,
            final int rightId)
    {
        constraints.connect(itemId, TOP, topId, BOTTOM, ItemMargin);
        constraints.connect(itemId, START, PARENT_ID, START, ItemMargin);
        constraints.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, ItemMargin);
        constraints.connect(itemId, END, rightId, START, ItemMargin);
    }

    @Override
    public boolean canSuit(final List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 3;
    }

    @Override
    public void suitIn(
            final ConstraintLayout layout,
            final List<Integer> ids)
    {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");

        // The first item spans the top row; the other two share the bottom row.
        int index = 0;
        for (Integer itemId : ids) {
            // The post-increment leaves the current slot in position while index already points at
            // the next one.
            int position = index++;
            ConstraintSet constraints = new ConstraintSet();
            constraints.clone(layout);
            switch (position) {
                case 0: constrainTopLeftItem(constraints, itemId, ids, position); break;
                // Index 1 reads position + 1, so a list shorter than three throws
                // IndexOutOfBoundsException. suitIn does not check canSuit itself.
                case 1: constrainBottomRightItem(constraints, itemId, ids.get(position - 1), ids.get(position + 1)); break;
                case 2: constrainTopRightItem(constraints, itemId, ids.get(position - 1), ids.get(position - 2)); break;
            }

            constraints.applyTo(layout);
        }
    }
}
