package com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Centres a lone item with a margin of 48 on every side of the parent.
 */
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
        // canSuit limits this to one id; any further id would get the same centred constraints.
        for (Object obj : ids) {
            buildCenteredSet(((Number) obj).intValue(), layout).applyTo(layout);
        }
    }

    // Sides 3, 4, 6, 7 (top, bottom, start, end) tied to the parent (0).
    private final ConstraintSet buildCenteredSet(int itemViewId, ConstraintLayout layout) {
        // Pinning opposite sides to the parent centres the view between them when it is smaller
        // than the space.
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(itemViewId, 3, 0, 3, 48);
        set.connect(itemViewId, 4, 0, 4, 48);
        set.connect(itemViewId, 6, 0, 6, 48);
        set.connect(itemViewId, 7, 0, 7, 48);
        return set;
    }
}
