/*
 * Arranges exactly four item views in a two-by-two grid inside a ConstraintLayout: ids[0]
 * top-left, ids[1] top-right, ids[2] bottom-left and ids[3] bottom-right. Each item is linked to
 * its row and column neighbours with a 20-pixel margin and to the parent on its outer sides.
 * suitIn visits the ids in order, giving each item its own ConstraintSet cloned from the layout
 * and applied at once, so each pass starts from what earlier passes left.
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

public final class FourItemsUsher implements ItemUsher {
    /**
     * suitIn reads ids up to two places ahead or behind, so it needs the exact count of four that
     * this check demands.
     */
    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 4;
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
                // Cloning copies every child's current constraints, so applying this set keeps
                // what earlier items received and adds just this item's links.
                ConstraintSet set = new ConstraintSet();
                set.clone(layout);
                // For ids [a, b, c, d], a links its end to b and its bottom to c.
                if (index == 0) {
                    int nextId = ids.get(index + 1).intValue();
                    constrainFirstItem(set, id, nextId, ids.get(index + 2).intValue());
                }
                if (index == 1) {
                    constrainSecondItem(set, id, ids.get(index - 1).intValue(), ids.get(index + 2).intValue());
                }
                if (index == 2) {
                    constrainThirdItem(set, id, ids.get(index - 2).intValue(), ids.get(index + 1).intValue());
                }
                if (index == 3) {
                    // The arguments go third, then second: for [a, b, c, d], d gets c on its start
                    // and b above it.
                    constrainFourthItem(set, id, ids.get(index - 1).intValue(), ids.get(index - 2).intValue());
                }
                set.applyTo(layout);
                index = nextIndex;
            } else {
                // index turns negative only if it overflows past Integer.MAX_VALUE; in that case
                // an exception ends the layout.
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    private final void constrainFirstItem(ConstraintSet set, int id, int secondItemId, int thirdItemId) {
        set.connect(id, TOP, PARENT_ID, TOP);
        set.connect(id, START, PARENT_ID, START);
        set.connect(id, BOTTOM, thirdItemId, TOP, 20);
        set.connect(id, END, secondItemId, START, 20);
    }

    private final void constrainSecondItem(ConstraintSet set, int id, int firstItemId, int fourthItemId) {
        set.connect(id, TOP, PARENT_ID, TOP);
        set.connect(id, END, PARENT_ID, END);
        set.connect(id, START, firstItemId, END, 20);
        set.connect(id, BOTTOM, fourthItemId, TOP, 20);
    }

    private final void constrainThirdItem(ConstraintSet set, int id, int firstItemId, int fourthItemId) {
        set.connect(id, TOP, firstItemId, BOTTOM, 20);
        set.connect(id, END, fourthItemId, START, 20);
        set.connect(id, START, PARENT_ID, START);
        set.connect(id, BOTTOM, PARENT_ID, BOTTOM);
    }

    private final void constrainFourthItem(ConstraintSet set, int id, int thirdItemId, int secondItemId) {
        set.connect(id, TOP, secondItemId, BOTTOM, 20);
        set.connect(id, START, thirdItemId, END, 20);
        set.connect(id, END, PARENT_ID, END);
        set.connect(id, BOTTOM, PARENT_ID, BOTTOM);
    }
}
