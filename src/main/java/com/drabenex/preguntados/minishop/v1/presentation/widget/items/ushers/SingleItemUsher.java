/*
 * Centres a single item view in a ConstraintLayout by connecting all four of its sides to the
 * parent with a 48-pixel margin. suitIn builds a ConstraintSet for each id from the layout's
 * current constraints and applies it right away.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.Iterator;
import java.util.List;

public final class SingleItemUsher implements ItemUsher {

    @Override
    public boolean canSuit(List<Integer> items) {
        return items.size() == 1;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        // canSuit admits only one id. Given more, each would get the same four parent connections
        // and cover the same area.
        Iterator<Integer> it = ids.iterator();
        while (it.hasNext()) {
            createConstrainedSet(it.next(), layout).applyTo(layout);
        }
    }

    private final ConstraintSet createConstrainedSet(int itemId, ConstraintLayout constraintLayout) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // For an item with the 0 by 0 size that addAsItemView gives, these connections make it
        // fill the parent less 48 pixels on each side.
        constraintSet.connect(itemId, TOP, PARENT_ID, TOP, 48);
        constraintSet.connect(itemId, BOTTOM, PARENT_ID, BOTTOM, 48);
        constraintSet.connect(itemId, START, PARENT_ID, START, 48);
        constraintSet.connect(itemId, END, PARENT_ID, END, 48);
        return constraintSet;
    }
}
