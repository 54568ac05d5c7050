/*
 * Places exactly two item views side by side in a ConstraintLayout, each sized to HeightPercent of
 * the parent's height. suitIn handles the ids in order: it clones the layout's current
 * constraints, connects the item to the parent and to its neighbour, and applies the set before
 * moving to the next id. The outer sides get HorizontalContainerMargin, the gap between the items
 * gets ItemMargin, and both items share TopMargin and BottomMargin.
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
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class TwoItemsUsher implements ItemUsher {
    private static final int BottomMargin = 60;
    /**
     * Fraction of the parent's height given to each item. With a parent 1000 pixels tall, each
     * item is 600 pixels tall.
     */
    private static final float HeightPercent = 0.6f;
    private static final int HorizontalContainerMargin = 30;
    public static final Companion Companion = new Companion(null);
    private static final int TopMargin = 60;

    @Override
    public boolean canSuit(List<Integer> items) {
        return items.size() == 2;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        // Precondition: exactly two ids, as canSuit checks. A single id makes ids.get(1) fail, and
        // ids past index 1 get no new constraints.
        int i = 0;
        for (Object id : ids) {
            // The counter is negative only after wrapping past Integer.MAX_VALUE, which
            // throwIndexOverflow reports by throwing.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int itemId = ((Number) id).intValue();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            if (i == 0) {
                constrainFirstItem(constraintSet, itemId, ((Number) ids.get(i + 1)).intValue());
            } else if (i == 1) {
                constrainSecondItem(constraintSet, itemId, ((Number) ids.get(i - 1)).intValue());
            }
            constraintSet.applyTo(layout);
            i++;
        }
    }

    private final void constrainFirstItem(ConstraintSet constraintSet, int itemId, int secondItemId) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP, TopMargin);
        // Top and bottom both join the parent, so the item sits between TopMargin and BottomMargin
        // while its height comes from HeightPercent.
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        constraintSet.connect(itemId, START, PARENT_ID, START, HorizontalContainerMargin);
        constraintSet.connect(itemId, END, secondItemId, START, ItemViewExtensionsKt.ItemMargin);
        constraintSet.constrainPercentHeight(itemId, HeightPercent);
    }

    private final void constrainSecondItem(ConstraintSet constraintSet, int itemId, int firstItemId) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP, TopMargin);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        constraintSet.connect(itemId, START, firstItemId, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, PARENT_ID, END, HorizontalContainerMargin);
        constraintSet.constrainPercentHeight(itemId, HeightPercent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
