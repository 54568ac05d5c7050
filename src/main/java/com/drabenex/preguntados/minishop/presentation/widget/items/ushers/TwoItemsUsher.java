/*
 * Places two item views side by side in a ConstraintLayout, each taking a percentage of its height
 * between top and bottom margins. suitIn clones the layout's current constraints for each item,
 * calls the left or right helper and applies the set. The mutual start/end links between the two
 * ids form a horizontal chain that splits the remaining width.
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TwoItemsUsher implements ItemUsher {

    /**
     * Right item: it starts ItemMargin after leftId and ends HorizontalContainerMargin before the
     * parent's end.
     */
    private final void constrainRightItem(
            final ConstraintSet constraints,
            final int itemId,
            final int leftId)
    {
        constraints.connect(itemId, TOP, PARENT_ID, TOP, TopMargin);
        constraints.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        constraints.connect(itemId, START, leftId, END, ItemMargin);
        constraints.connect(itemId, END, PARENT_ID, END, HorizontalContainerMargin);
        constraints.constrainPercentHeight(itemId, HeightPercent);
    }

    /**
     * Left item: the mirror of constrainRightItem, starting HorizontalContainerMargin from the
     * parent's start and ending ItemMargin before rightId.
     */
    private final void constrainLeftItem(
            final ConstraintSet constraints,
            final int itemId,
            final int rightId)
    {
        constraints.connect(itemId, TOP, PARENT_ID, TOP, TopMargin);
        constraints.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        constraints.connect(itemId, START, PARENT_ID, START, HorizontalContainerMargin);
        constraints.connect(itemId, END, rightId, START, ItemMargin);
        constraints.constrainPercentHeight(itemId, HeightPercent);
    }

    @Override
    public boolean canSuit(final List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 2;
    }

    @Override
    public void suitIn(
            final ConstraintLayout layout,
            final List<Integer> ids)
    {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");

        // The two items sit side by side.
        int index = 0;
        for (Integer itemId : ids) {
            int position = index++;
            ConstraintSet constraints = new ConstraintSet();
            constraints.clone(layout);
            switch (position) {
                // index has already been incremented, so ids.get(index) is the second id, the
                // right neighbour. With a single id this throws IndexOutOfBoundsException.
                case 0: constrainLeftItem(constraints, itemId, ids.get(index)); break;
                case 1: constrainRightItem(constraints, itemId, ids.get(position - 1)); break;
            }

            constraints.applyTo(layout);
        }
    }

    private static final int BottomMargin = 60;

    /**
     * The percent height applies to the 0 height set by addAsItemView. In a 500-tall layout each
     * item is 300 tall, centred between TopMargin and BottomMargin because both are 60.
     */
    private static final float HeightPercent = .6f;

    private static final int HorizontalContainerMargin = 30;

    private static final int TopMargin = 60;


    public static final TwoItemsUsher.Companion Companion = new TwoItemsUsher.Companion(null);

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
