/*
 * Centers a single item view in a ConstraintLayout by tying all four of its sides to the matching
 * parent sides with a 48-pixel margin; canSuit accepts only a one-id list.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SingleItemUsher implements ItemUsher {
    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 1;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        for (Object obj : ids) {
            // A fresh set is built and applied for each id; with the one id canSuit allows, this
            // runs once.
            buildCenteredSet(((Number) obj).intValue(), layout).applyTo(layout);
        }
    }

    /**
     * Equal pulls toward opposite parent edges center the view on both axes, and cloning first
     * keeps the other children's constraints as they are.
     */
    private final ConstraintSet buildCenteredSet(int itemViewId, ConstraintLayout layout) {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(itemViewId, TOP, PARENT_ID, TOP, 48);
        set.connect(itemViewId, BOTTOM, PARENT_ID, BOTTOM, 48);
        set.connect(itemViewId, START, PARENT_ID, START, 48);
        set.connect(itemViewId, END, PARENT_ID, END, 48);
        return set;
    }
}
