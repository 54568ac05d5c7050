/*
 * Places exactly two item views side by side in a ConstraintLayout, each 60% of the parent's
 * height. The views sit between 60 px top and bottom margins, 30 px from the parent's sides and 20
 * px from each other. suitIn clones the layout's current constraints for each id, adds that view's
 * connections and applies them, so the second pass keeps the first view's constraints.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TwoItemsUsher implements ItemUsher {
    /**
     * Companion has no members, and the constants below are private static fields of the outer
     * class.
     */
    public static final TwoItemsUsher.Companion Companion = new TwoItemsUsher.Companion((DefaultConstructorMarker)null);
    private static final float HeightPercent = 0.6F;
    private static final int HorizontalContainerMargin = 30;
    private static final int TopMargin = 60;
    private static final int BottomMargin = 60;

    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.size() == 2;
    }

    @Override
    public void suitIn(ConstraintLayout parent, List<Integer> items) {
        Intrinsics.checkNotNullParameter(parent, "layout");
        Intrinsics.checkNotNullParameter(items, "ids");
        int position = 0;
        Iterator iterator = items.iterator();

        int index;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            index = position++;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            int itemId = (Integer) item;
            ConstraintSet set = new ConstraintSet();
            set.clone(parent);
            // Each case reads the other id by offset, so a one-element list throws
            // IndexOutOfBoundsException in case 0.
            switch (index) {
                case 0:
                    this.connectFirstItem(set, itemId, items.get(index + 1));
                    break;
                case 1:
                    this.connectSecondItem(set, itemId, items.get(index - 1));
            }

            set.applyTo(parent);
        }

    }

    private void connectSecondItem(ConstraintSet constraintSet, int itemId, int previousId) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP, TopMargin);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        // Links back to item 0's end. Together with item 0's end link to this view, the pair forms
        // a horizontal chain between the 30 px outer margins.
        constraintSet.connect(itemId, START, previousId, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, PARENT_ID, END, HorizontalContainerMargin);
        constraintSet.constrainPercentHeight(itemId, HeightPercent);
    }

    private void connectFirstItem(ConstraintSet constraintSet, int itemId, int nextId) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP, TopMargin);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        constraintSet.connect(itemId, START, PARENT_ID, START, HorizontalContainerMargin);
        constraintSet.connect(itemId, END, nextId, START, ItemViewExtensionsKt.ItemMargin);
        // Percent height takes effect when the view's height is MATCH_CONSTRAINT. In a 500 px tall
        // parent the view is 300 px tall and, centred between anchors at 60 and 440, starts 100 px
        // down.
        constraintSet.constrainPercentHeight(itemId, HeightPercent);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
