/*
 * Places exactly four item views, given by id, in a ConstraintLayout by tying each one to parent
 * edges and to its neighbours. suitIn walks the ids in order and, for each, clones the layout's
 * current constraints, adds that view's connections and applies them back, so every pass builds on
 * the earlier ones. Callers check canSuit first.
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
import kotlin.jvm.internal.Intrinsics;

/**
 * Arranges four items in a 2x2 grid, with 0 and 1 on the top row and 2 and 3 below, 20 px apart.
 */
public final class FourItemsUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.size() == 4;
    }

    @Override
    public void suitIn(ConstraintLayout parent, List<Integer> items) {
        Intrinsics.checkNotNullParameter(parent, "layout");
        Intrinsics.checkNotNullParameter(items, "ids");
        int position = 0;
        Iterator iterator = items.iterator();

        int index;
        while(iterator.hasNext()) {
            Object item = iterator.next();
            index = position++;
            // index goes negative only if the counter wraps past Integer.MAX_VALUE, and the Kotlin
            // helper then throws instead of using a bad index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            int itemId = (Integer)item;
            ConstraintSet set = new ConstraintSet();
            // Cloning from the layout starts the set with the constraints already applied,
            // including those for earlier items, so applyTo keeps them.
            set.clone(parent);
            // Neighbour ids are read by offset, so a shorter list throws IndexOutOfBoundsException
            // once an offset runs past its end. For case 3, items[2] becomes previousId and
            // items[1] becomes previousPreviousId.
            switch(index) {
                case 0:
                    this.connectFirstItem(set, itemId, items.get(index + 1), items.get(index + 2));
                    break;
                case 1:
                    this.connectSecondItem(set, itemId, items.get(index - 1), items.get(index + 2));
                    break;
                case 2:
                    this.connectThirdItem(set, itemId, items.get(index - 2), items.get(index + 1));
                    break;
                case 3:
                    this.connectFourthItem(set, itemId, items.get(index - 1), items.get(index - 2));
            }

            set.applyTo(parent);
        }

    }

    /**
     * Top-left cell: pinned to the parent's top and start, with item 1 (nextId) 20 px after it and
     * item 2 (nextNextId) 20 px below it.
     */
    private void connectFirstItem(ConstraintSet set, int itemId, int nextId, int nextNextId) {
        set.connect(itemId, TOP, PARENT_ID, TOP);
        set.connect(itemId, START, PARENT_ID, START);
        set.connect(itemId, BOTTOM, nextNextId, TOP, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, END, nextId, START, ItemViewExtensionsKt.ItemMargin);
    }

    /**
     * Top-right cell: it links back to item 0's end, so items 0 and 1 connect both ways and form a
     * horizontal chain. Its bottom sits 20 px above item 3.
     */
    private void connectSecondItem(ConstraintSet constraintSet, int itemId, int previousId, int nextId) {
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP);
        constraintSet.connect(itemId, END, PARENT_ID, END);
        constraintSet.connect(itemId, START, previousId, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, BOTTOM, nextId, TOP, ItemViewExtensionsKt.ItemMargin);
    }

    /**
     * Bottom-left cell: under item 0, before item 3, and pinned to the parent's start and bottom.
     */
    private void connectThirdItem(ConstraintSet set, int itemId, int previousId, int nextId) {
        set.connect(itemId, TOP, previousId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, END, nextId, START, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, START, PARENT_ID, START);
        set.connect(itemId, BOTTOM, PARENT_ID, BOTTOM);
    }

    /**
     * Bottom-right cell: previousPreviousId is item 1, so it hangs below the top-right view, and
     * previousId is item 2, so it starts 20 px after the bottom-left view.
     */
    private void connectFourthItem(ConstraintSet constraintSet, int itemId, int previousId, int previousPreviousId) {
        constraintSet.connect(itemId, TOP, previousPreviousId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, START, previousId, END, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(itemId, END, PARENT_ID, END);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM);
    }
}
