package com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Arranges four items in a 2x2 grid, with 0 and 1 on the top row and 2 and 3 below, 20 px apart.
 * Anchor numbers are ConstraintSet constants: 3 top, 4 bottom, 6 start, 7 end, and 0 the parent.
 */
public final class FourItemsUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.size() == 4;
    }

    /**
     * Needs exactly four ids, because every index reads its neighbours by fixed offsets. Each pass
     * clones the parent first, so constraints applied for earlier items are kept.
     */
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
            // A negative index means the int counter wrapped around, and throwIndexOverflow throws
            // ArithmeticException.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            int itemId = (Integer)item;
            ConstraintSet set = new ConstraintSet();
            set.clone(parent);
            switch(index) {
                case 0:
                    this.connectFirstItem(set, itemId, (Integer)items.get(index + 1), (Integer)items.get(index + 2));
                    break;
                case 1:
                    this.connectSecondItem(set, itemId, (Integer)items.get(index - 1), (Integer)items.get(index + 2));
                    break;
                case 2:
                    this.connectThirdItem(set, itemId, (Integer)items.get(index - 2), (Integer)items.get(index + 1));
                    break;
                case 3:
                    this.connectFourthItem(set, itemId, (Integer)items.get(index - 1), (Integer)items.get(index - 2));
            }

            set.applyTo(parent);
        }

    }

    private void connectFirstItem(ConstraintSet set, int itemId, int nextId, int nextNextId) {
        set.connect(itemId, 3, 0, 3);
        set.connect(itemId, 6, 0, 6);
        set.connect(itemId, 4, nextNextId, 3, 20);
        set.connect(itemId, 7, nextId, 6, 20);
    }

    private void connectSecondItem(ConstraintSet constraintSet, int itemId, int previousId, int nextId) {
        constraintSet.connect(itemId, 3, 0, 3);
        constraintSet.connect(itemId, 7, 0, 7);
        constraintSet.connect(itemId, 6, previousId, 7, 20);
        constraintSet.connect(itemId, 4, nextId, 3, 20);
    }

    private void connectThirdItem(ConstraintSet set, int itemId, int previousId, int nextId) {
        set.connect(itemId, 3, previousId, 4, 20);
        set.connect(itemId, 7, nextId, 6, 20);
        set.connect(itemId, 6, 0, 6);
        set.connect(itemId, 4, 0, 4);
    }

    private void connectFourthItem(ConstraintSet constraintSet, int itemId, int previousId, int previousPreviousId) {
        constraintSet.connect(itemId, 3, previousPreviousId, 4, 20);
        constraintSet.connect(itemId, 6, previousId, 7, 20);
        constraintSet.connect(itemId, 7, 0, 7);
        constraintSet.connect(itemId, 4, 0, 4);
    }
}
