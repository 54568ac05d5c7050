/*
 * Arranges exactly four item views as a two-by-two grid inside a ConstraintLayout. suitIn walks
 * the ids in order and, for each position, clones the layout's current constraints, adds that
 * item's connections to its neighbours and the parent, and applies them back before the next id,
 * so each later clone keeps what earlier items set. Index 0 is top-left, 1 top-right, 2
 * bottom-left and 3 bottom-right. Neighbours are joined with ItemMargin pixels between them, while
 * parent edges get no margin.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FourItemsUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        return items.size() == 4;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        // Precondition: ids holds exactly four entries, as canSuit checks. With fewer, neighbour
        // lookups such as ids.get(i + 2) go out of bounds, and entries past index 3 match no
        // branch and get no new constraints.
        int i = 0;
        for (Object id : ids) {
            // The counter only goes negative after wrapping past Integer.MAX_VALUE, and
            // throwIndexOverflow reports that by throwing.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int itemId = ((Number) id).intValue();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            if (i == 0) {
                // For i = 0, the right neighbour is ids.get(1) and the item below is ids.get(2).
                constrainFirstItem(constraintSet, itemId, ((Number) ids.get(i + 1)).intValue(),
                        ((Number) ids.get(i + 2)).intValue());
            } else if (i == 1) {
                constrainSecondItem(constraintSet, itemId, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i + 2)).intValue());
            } else if (i == 2) {
                constrainThirdItem(constraintSet, itemId, ((Number) ids.get(i - 2)).intValue(),
                        ((Number) ids.get(i + 1)).intValue());
            } else if (i == 3) {
                // Trace: for i = 3, ids.get(2) is the third item, its left neighbour, and
                // ids.get(1) is the second item, the one above it.
                constrainFourthItem(constraintSet, itemId, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i - 2)).intValue());
            }
            constraintSet.applyTo(layout);
            i++;
        }
    }

    private final void constrainFourthItem(ConstraintSet constraintSet, int itemId, int thirdItemId, int secondItemId) {
        // The fourth item hangs below the second and starts after the third, closing the grid's
        // bottom-right corner against the parent's end and bottom.
        constraintSet.connect(itemId, TOP, secondItemId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, START, thirdItemId, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, PARENT_ID, END);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM);
    }

    private final void constrainThirdItem(ConstraintSet constraintSet, int itemId, int firstItemId, int fourthItemId) {
        constraintSet.connect(itemId, TOP, firstItemId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, fourthItemId, START, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, START, PARENT_ID, START);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM);
    }

    private final void constrainSecondItem(ConstraintSet constraintSet, int itemId, int firstItemId, int fourthItemId) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP);
        constraintSet.connect(itemId, END, PARENT_ID, END);
        constraintSet.connect(itemId, START, firstItemId, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, BOTTOM, fourthItemId, TOP, ItemViewExtensionsKt.ItemMargin);
    }

    private final void constrainFirstItem(ConstraintSet constraintSet, int itemId, int secondItemId, int thirdItemId) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP);
        constraintSet.connect(itemId, START, PARENT_ID, START);
        constraintSet.connect(itemId, BOTTOM, thirdItemId, TOP, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, secondItemId, START, ItemViewExtensionsKt.ItemMargin);
    }
}
