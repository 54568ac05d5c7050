package com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Three items: the first spans the full width on top, and the second and third sit side by side
 * below it.
 */
public final class ThreeItemsUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        return items.size() == 3;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        // Each item clones the layout as left by the previous applyTo. Fewer than three ids throws
        // IndexOutOfBoundsException on a neighbour lookup.
        int i = 0;
        for (Object obj : ids) {
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int intValue = ((Number) obj).intValue();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            if (i == 0) {
                constrainFirstItem(constraintSet, intValue, ids, i);
            } else if (i == 1) {
                constrainMiddleItem(constraintSet, intValue, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i + 1)).intValue());
            } else if (i == 2) {
                constrainLastItem(constraintSet, intValue, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i - 2)).intValue());
            }
            constraintSet.applyTo(layout);
            i++;
        }
    }

    /**
     * Takes the list and index to find the item below it; i2 + 1 is the second item. The top joins
     * the parent with no margin given.
     */
    private final void constrainFirstItem(ConstraintSet constraintSet, int i, List<Integer> list, int i2) {
        constraintSet.connect(i, 3, 0, 3);
        constraintSet.connect(i, 4, ((Number) list.get(i2 + 1)).intValue(), 3, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 6, 0, 6, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 7, 0, 7, ItemViewExtensionsKt.ItemMargin);
    }

    private final void constrainMiddleItem(ConstraintSet constraintSet, int i, int i2, int i3) {
        constraintSet.connect(i, 3, i2, 4, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 6, 0, 6, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 4, 0, 4, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 7, i3, 6, ItemViewExtensionsKt.ItemMargin);
    }

    private final void constrainLastItem(ConstraintSet constraintSet, int i, int i2, int i3) {
        // The top hangs from the first item (i3) and the start from the second (i2).
        constraintSet.connect(i, 3, i3, 4, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 6, i2, 7, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 7, 0, 7, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 4, 0, 4, ItemViewExtensionsKt.ItemMargin);
    }
}
