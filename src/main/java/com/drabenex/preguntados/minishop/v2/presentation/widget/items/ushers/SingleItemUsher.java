package com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pins all four edges of the single item to the parent with a 48 px margin, so it fills the layout
 * minus that border.
 */
public final class SingleItemUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.size() == 1;
    }

    /**
     * Each id is applied on a fresh clone of the parent. canSuit limits the list to one id.
     */
    @Override
    public void suitIn(ConstraintLayout parent, List<Integer> items) {
        Intrinsics.checkNotNullParameter(parent, "layout");
        Intrinsics.checkNotNullParameter(items, "ids");
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            int item = (Integer)iterator.next();
            ConstraintSet set = this.createSingleItemSet(item, parent);
            set.applyTo(parent);
        }

    }

    private ConstraintSet createSingleItemSet(int next, ConstraintLayout parent) {
        ConstraintSet set = new ConstraintSet();
        set.clone(parent);
        set.connect(next, 3, 0, 3, 48);
        set.connect(next, 4, 0, 4, 48);
        set.connect(next, 6, 0, 6, 48);
        set.connect(next, 7, 0, 7, 48);
        return set;
    }
}
