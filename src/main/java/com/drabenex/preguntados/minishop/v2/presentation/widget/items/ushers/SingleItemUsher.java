/*
 * Places one item view in a ConstraintLayout, tied to all four parent edges with a 48 px margin
 * each. canSuit accepts only a one-element list, and suitIn builds and applies a constraint set
 * for each id.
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

import kotlin.jvm.internal.Intrinsics;

public final class SingleItemUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.size() == 1;
    }

    @Override
    public void suitIn(ConstraintLayout parent, List<Integer> items) {
        Intrinsics.checkNotNullParameter(parent, "layout");
        Intrinsics.checkNotNullParameter(items, "ids");
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            int item = (Integer)iterator.next();
            // Each set starts as a clone of the layout, so constraints already in place on other
            // children survive applyTo.
            ConstraintSet set = this.createSingleItemSet(item, parent);
            set.applyTo(parent);
        }

    }

    /**
     * Connecting both pairs of opposite edges centres the view. With MATCH_CONSTRAINT size, as
     * addAsItemView gives, it fills the parent minus 48 px on every side, so a 400 by 600 parent
     * leaves a 304 by 504 view.
     */
    private ConstraintSet createSingleItemSet(int next, ConstraintLayout parent) {
        ConstraintSet set = new ConstraintSet();
        set.clone(parent);
        set.connect(next, TOP, PARENT_ID, TOP, 48);
        set.connect(next, BOTTOM, PARENT_ID, BOTTOM, 48);
        set.connect(next, START, PARENT_ID, START, 48);
        set.connect(next, END, PARENT_ID, END, 48);
        return set;
    }
}
