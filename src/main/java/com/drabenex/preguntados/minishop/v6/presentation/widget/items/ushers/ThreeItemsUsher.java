package com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Constraint sides: 3 = top, 4 = bottom, 6 = start, 7 = end; 0 is the parent.
public final class ThreeItemsUsher implements ItemUsher {
    /**
     * Accepts exactly three ids; the index-based lookups in suitIn need all three present.
     */
    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 3;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        // The result puts item 0 across the top, item 1 at bottom-start and item 2 at bottom-end,
        // 20 apart.
        int index = 0;
        for (Object obj : ids) {
            int i2 = index + 1;
            if (index >= 0) {
                int id = ((Number) obj).intValue();
                ConstraintSet set = new ConstraintSet();
                // Each item gets a fresh clone of the already-updated layout, so earlier applies
                // are kept.
                set.clone(layout);
                if (index == 0) {
                    constrainMiddleItem(set, id, ids, index);
                }
                if (index == 1) {
                    constrainRightItem(set, id, ids.get(index - 1).intValue(), ids.get(index + 1).intValue());
                }
                if (index == 2) {
                    // constrainLeftItem receives ids[1] as firstItemId and ids[0] as secondItemId,
                    // placing this item beside item 1 and below item 0.
                    constrainLeftItem(set, id, ids.get(index - 1).intValue(), ids.get(index - 2).intValue());
                }
                set.applyTo(layout);
                index = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    private final void constrainLeftItem(ConstraintSet set, int id, int firstItemId, int secondItemId) {
        set.connect(id, 3, secondItemId, 4, 20);
        set.connect(id, 6, firstItemId, 7, 20);
        set.connect(id, 7, 0, 7, 20);
        set.connect(id, 4, 0, 4, 20);
    }

    private final void constrainMiddleItem(ConstraintSet set, int id, List<Integer> ids, int index) {
        // This is the only edge with no margin, so the top item touches the parent's top.
        set.connect(id, 3, 0, 3);
        set.connect(id, 4, ids.get(index + 1).intValue(), 3, 20);
        set.connect(id, 6, 0, 6, 20);
        set.connect(id, 7, 0, 7, 20);
    }

    private final void constrainRightItem(ConstraintSet set, int id, int firstItemId, int secondItemId) {
        set.connect(id, 3, firstItemId, 4, 20);
        set.connect(id, 6, 0, 6, 20);
        set.connect(id, 4, 0, 4, 20);
        set.connect(id, 7, secondItemId, 6, 20);
    }
}
