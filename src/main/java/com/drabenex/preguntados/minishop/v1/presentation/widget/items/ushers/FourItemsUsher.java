package com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Lays out exactly four item views as a two-by-two grid: ids 0 and 1 on the top row, 2 and 3
 * below, each linked to its row and column neighbours with ItemMargin.
 */
public final class FourItemsUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        return items.size() == 4;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        // Each pass clones the layout as left by the previous applyTo, so earlier items'
        // constraints carry over. A list shorter than four throws IndexOutOfBoundsException when a
        // neighbour id is read.
        int i = 0;
        for (Object obj : ids) {
            // The counter only goes negative if it passes Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int intValue = ((Number) obj).intValue();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            if (i == 0) {
                constrainFirstItem(constraintSet, intValue, ((Number) ids.get(i + 1)).intValue(),
                        ((Number) ids.get(i + 2)).intValue());
            } else if (i == 1) {
                constrainSecondItem(constraintSet, intValue, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i + 2)).intValue());
            } else if (i == 2) {
                constrainThirdItem(constraintSet, intValue, ((Number) ids.get(i - 2)).intValue(),
                        ((Number) ids.get(i + 1)).intValue());
            } else if (i == 3) {
                constrainFourthItem(constraintSet, intValue, ((Number) ids.get(i - 1)).intValue(),
                        ((Number) ids.get(i - 2)).intValue());
            }
            constraintSet.applyTo(layout);
            i++;
        }
    }

    /**
     * In ConstraintSet, 3, 4, 6 and 7 are TOP, BOTTOM, START and END, and 0 is the parent.
     */
    private final void constrainFourthItem(ConstraintSet constraintSet, int i, int i2, int i3) {
        constraintSet.connect(i, 3, i3, 4, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 6, i2, 7, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 7, 0, 7);
        constraintSet.connect(i, 4, 0, 4);
    }

    private final void constrainThirdItem(ConstraintSet constraintSet, int i, int i2, int i3) {
        constraintSet.connect(i, 3, i2, 4, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 7, i3, 6, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 6, 0, 6);
        constraintSet.connect(i, 4, 0, 4);
    }

    private final void constrainSecondItem(ConstraintSet constraintSet, int i, int i2, int i3) {
        constraintSet.connect(i, 3, 0, 3);
        constraintSet.connect(i, 7, 0, 7);
        constraintSet.connect(i, 6, i2, 7, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 4, i3, 3, ItemViewExtensionsKt.ItemMargin);
    }

    private final void constrainFirstItem(ConstraintSet constraintSet, int i, int i2, int i3) {
        constraintSet.connect(i, 3, 0, 3);
        constraintSet.connect(i, 6, 0, 6);
        constraintSet.connect(i, 4, i3, 3, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 7, i2, 6, ItemViewExtensionsKt.ItemMargin);
    }
}
