/*
 * Lays out exactly three item views in a ConstraintLayout. The first spans the top between the
 * parent's start and end, the second sits below it on the left, and the third sits below it on the
 * right. suitIn goes through the ids in order, cloning the layout's current constraints for each
 * one, adding that item's connections and applying them, so each step builds on the previous ones.
 * Every connection uses ItemMargin pixels except the first item's top, which meets the parent with
 * none.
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

public final class ThreeItemsUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        return items.size() == 3;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        // Precondition: exactly three ids, as canSuit checks. Fewer make the lookups at i + 1 or i
        // - 2 fail, and extras past index 2 get no new constraints.
        int i = 0;
        for (Object id : ids) {
            // This is only reached once the counter wraps past Integer.MAX_VALUE, and
            // throwIndexOverflow then throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int itemId = ((Number) id).intValue();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            if (i == 0) {
                constrainFirstItem(constraintSet, itemId, ids, i);
            } else if (i == 1) {
                constrainMiddleItem(constraintSet, itemId, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i + 1)).intValue());
            } else if (i == 2) {
                // For i = 2, ids.get(1) is the second item, passed as secondItemId, and ids.get(0)
                // is the first item, passed as firstItemId.
                constrainLastItem(constraintSet, itemId, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i - 2)).intValue());
            }
            constraintSet.applyTo(layout);
            i++;
        }
    }

    /**
     * Takes the list and index to find the item below it; index + 1 is the second item. The top joins
     * the parent with no margin given.
     */
    private final void constrainFirstItem(ConstraintSet constraintSet, int itemId, List<Integer> list, int index) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP);
        constraintSet.connect(itemId, BOTTOM, ((Number) list.get(index + 1)).intValue(), TOP, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, START, PARENT_ID, START, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, PARENT_ID, END, ItemViewExtensionsKt.ItemMargin);
    }

    private final void constrainMiddleItem(ConstraintSet constraintSet, int itemId, int firstItemId, int thirdItemId) {
        constraintSet.connect(itemId, TOP, firstItemId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        // The middle item spans from the parent's start to the third item's start, so together
        // with the last item it splits the lower row.
        constraintSet.connect(itemId, START, PARENT_ID, START, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, thirdItemId, START, ItemViewExtensionsKt.ItemMargin);
    }

    private final void constrainLastItem(ConstraintSet constraintSet, int itemId, int secondItemId, int firstItemId) {
        // The top hangs from the first item and the start from the second.
        constraintSet.connect(itemId, TOP, firstItemId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, START, secondItemId, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, PARENT_ID, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, ItemViewExtensionsKt.ItemMargin);
    }
}
