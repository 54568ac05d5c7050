/*
 * Lays out exactly three item views in a ConstraintLayout: ids[0] centered across the top, with
 * ids[1] and ids[2] side by side beneath it. suitIn handles the ids in order, cloning the layout
 * into a new ConstraintSet for each, adding that item's links and applying it before moving on. By
 * its connections, constrainRightItem puts ids[1] at the start side of the lower row, and
 * constrainLeftItem puts ids[2] at the end side.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeItemsUsher implements ItemUsher {
    /**
     * Three ids are required because suitIn reads ids[index + 1] and ids[index - 2] around each
     * position.
     */
    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 3;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        int index = 0;
        for (Object obj : ids) {
            int nextIndex = index + 1;
            if (index >= 0) {
                int id = ((Number) obj).intValue();
                ConstraintSet set = new ConstraintSet();
                set.clone(layout);
                if (index == 0) {
                    // ids[0] hangs from the parent's top and its bottom meets ids[1]'s top, so the
                    // lower row is placed beneath it.
                    constrainMiddleItem(set, id, ids, index);
                }
                if (index == 1) {
                    constrainRightItem(set, id, ids.get(index - 1).intValue(), ids.get(index + 1).intValue());
                }
                if (index == 2) {
                    // For [a, b, c], c receives b as firstItemId for its start side and a as
                    // secondItemId for its top.
                    constrainLeftItem(set, id, ids.get(index - 1).intValue(), ids.get(index - 2).intValue());
                }
                set.applyTo(layout);
                index = nextIndex;
            } else {
                // Reached only if index overflows to a negative value, which stops the layout with
                // an exception.
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    private final void constrainLeftItem(ConstraintSet set, int id, int firstItemId, int secondItemId) {
        set.connect(id, TOP, secondItemId, BOTTOM, 20);
        set.connect(id, START, firstItemId, END, 20);
        set.connect(id, END, PARENT_ID, END, 20);
        set.connect(id, BOTTOM, PARENT_ID, BOTTOM, 20);
    }

    private final void constrainMiddleItem(ConstraintSet set, int id, List<Integer> ids, int index) {
        set.connect(id, TOP, PARENT_ID, TOP);
        set.connect(id, BOTTOM, ids.get(index + 1).intValue(), TOP, 20);
        set.connect(id, START, PARENT_ID, START, 20);
        set.connect(id, END, PARENT_ID, END, 20);
    }

    private final void constrainRightItem(ConstraintSet set, int id, int firstItemId, int secondItemId) {
        set.connect(id, TOP, firstItemId, BOTTOM, 20);
        set.connect(id, START, PARENT_ID, START, 20);
        set.connect(id, BOTTOM, PARENT_ID, BOTTOM, 20);
        set.connect(id, END, secondItemId, START, 20);
    }
}
