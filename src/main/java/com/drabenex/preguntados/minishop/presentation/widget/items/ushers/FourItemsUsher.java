/*
 * Arranges exactly four item views in a two-by-two ConstraintLayout grid. suitIn walks the ids in
 * order, and for each one it clones the layout's current constraints, calls the helper for that
 * slot and applies the set. Each helper ties the item's outer sides to the parent with no margin
 * and its inner sides to neighbour ids with ItemMargin. Because neighbours link to each other both
 * ways, the cells form horizontal and vertical chains that size the 0x0 views.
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

public final class FourItemsUsher implements ItemUsher {

    /**
     * Used for index 3. It hangs below topId and sits right of leftId, pinned to the parent's end
     * and bottom, which places it in the lower-right cell.
     */
    private final void constrainTopRightItem(
            final ConstraintSet constraints,
            final int itemId,
            final int leftId,
            final int topId)
    {
        constraints.connect(itemId, TOP, topId, BOTTOM, ItemMargin);
        constraints.connect(itemId, START, leftId, END, ItemMargin);
        constraints.connect(itemId, END, PARENT_ID, END);
        constraints.connect(itemId, BOTTOM, PARENT_ID, BOTTOM);
    }

    /**
     * Used for index 2. It is anchored below topId, left of rightId and to the parent's start and
     * bottom, which puts it in the lower-left cell.
     */
    private final void constrainTopLeftItem(
            final ConstraintSet constraints,
            final int itemId,
            final int topId,
            final int rightId)
    {
        constraints.connect(itemId, TOP, topId, BOTTOM, ItemMargin);
        constraints.connect(itemId, END, rightId, START, ItemMargin);
        constraints.connect(itemId, START, PARENT_ID, START);
        constraints.connect(itemId, BOTTOM, PARENT_ID, BOTTOM);
    }

    /**
     * Used for index 1. It is anchored to the parent's top and end, right of leftId and above
     * bottomId, which puts it in the upper-right cell.
     */
    private final void constrainBottomRightItem(
            final ConstraintSet constraints,
            final int itemId,
            final int leftId,
            final int bottomId)
    {
        constraints.connect(itemId, TOP, PARENT_ID, TOP);
        constraints.connect(itemId, END, PARENT_ID, END);
        constraints.connect(itemId, START, leftId, END, ItemMargin);
        constraints.connect(itemId, BOTTOM, bottomId, TOP, ItemMargin);
    }

    /**
     * Used for index 0. It is anchored to the parent's top and start, above bottomId and left of
     * rightId, so it occupies the upper-left cell.
     */
    private final void constrainBottomLeftItem(
            final ConstraintSet constraints,
            final int itemId,
            final int rightId,
            final int bottomId)
    {
        constraints.connect(itemId, TOP, PARENT_ID, TOP);
        constraints.connect(itemId, START, PARENT_ID, START);
        constraints.connect(itemId, BOTTOM, bottomId, TOP, ItemMargin);
        constraints.connect(itemId, END, rightId, START, ItemMargin);
    }

    @Override
    public boolean canSuit(final List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 4;
    }

    @Override
    public void suitIn(
            final ConstraintLayout layout,
            final List<Integer> ids)
    {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        // Items fill a 2x2 grid row by row.
        int index = 0;
        for (Object element : ids) {
            int itemId = (Integer)element;
            ConstraintSet constraints = new ConstraintSet();
            // Cloning inside the loop starts each set from the constraints already applied for
            // earlier items, so applying the set keeps those constraints.
            constraints.clone(layout);
            // The neighbour offsets assume exactly four ids. At index 0, index + 2 reads the third
            // id, so a shorter list throws IndexOutOfBoundsException. suitIn does not call canSuit
            // itself.
            switch (index) {
                case 0:
                    constrainBottomLeftItem(constraints, itemId, ids.get(index + 1), ids.get(index + 2));
                    break;
                case 1:
                    constrainBottomRightItem(constraints, itemId, ids.get(index - 1), ids.get(index + 2));
                    break;
                case 2:
                    constrainTopLeftItem(constraints, itemId, ids.get(index - 2), ids.get(index + 1));
                    break;
                case 3:
                    constrainTopRightItem(constraints, itemId, ids.get(index - 1), ids.get(index - 2));
                    break;
            }
            constraints.applyTo(layout);
            ++index;
        }
    }
}
