/*
 * Places exactly three item views in a ConstraintLayout, with the first across the top and the
 * other two side by side beneath it. suitIn walks the ids and, for each, clones the layout's
 * current constraints, adds that view's connections using neighbour ids read by offset, and
 * applies the set, so each pass keeps what earlier passes set. A list shorter than three fails
 * once an offset runs past its end.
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

public final class ThreeItemsUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.size() == 3;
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
            // index goes negative only when the counter wraps past Integer.MAX_VALUE, and the
            // helper then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            int itemId = ((Number)item).intValue();
            ConstraintSet set = new ConstraintSet();
            set.clone(parent);
            // Case 1 passes items 0 and 2 as its neighbours. Case 2 passes item 1 first and item 0
            // second.
            switch(index) {
                case 0:
                    this.connectFirstItem(set, itemId, items, index);
                    break;
                case 1:
                    Object middleNeighbour = items.get(index - 1);
                    int middlePreviousId = ((Number)middleNeighbour).intValue();
                    middleNeighbour = items.get(index + 1);
                    this.connectMiddleItem(set, itemId, middlePreviousId, ((Number)middleNeighbour).intValue());
                    break;
                case 2:
                    Object lastNeighbour = items.get(index - 1);
                    int lastPreviousId = ((Number)lastNeighbour).intValue();
                    lastNeighbour = items.get(index - 2);
                    this.connectThirdItem(set, itemId, lastPreviousId, ((Number)lastNeighbour).intValue());
            }

            set.applyTo(parent);
        }

    }

    /**
     * Top row: spans parent start to end with 20 px margins and sits 20 px above item 1, read as
     * the next id in the list.
     */
    private void connectFirstItem(ConstraintSet set, int itemId, List<Integer> items, int index) {
        set.connect(itemId, TOP, PARENT_ID, TOP);
        Object next = items.get(index + 1);
        int nextId = ((Number)next).intValue();
        set.connect(itemId, BOTTOM, nextId, TOP, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, START, PARENT_ID, START, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, END, PARENT_ID, END, ItemViewExtensionsKt.ItemMargin);
    }

    /**
     * Bottom-left: 20 px under item 0 and 20 px before item 2. Its end link and item 2's start
     * link make the two views a horizontal chain.
     */
    private void connectMiddleItem(ConstraintSet set, int itemId, int previousId, int nextId) {
        set.connect(itemId, TOP, previousId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, START, PARENT_ID, START, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, END, nextId, START, ItemViewExtensionsKt.ItemMargin);
    }

    /**
     * Bottom-right: here nextId holds item 0, so the top edge hangs 20 px below the first view,
     * and previousId holds item 1 for the start edge.
     */
    private void connectThirdItem(ConstraintSet set, int itemId, int previousId, int nextId) {
        set.connect(itemId, TOP, nextId, BOTTOM, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, START, previousId, END, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, END, PARENT_ID, END, ItemViewExtensionsKt.ItemMargin);
        set.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, ItemViewExtensionsKt.ItemMargin);
    }
}
