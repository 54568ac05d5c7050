/*
 * Places exactly two item views side by side in a ConstraintLayout, each bounded by the parent
 * with equal top and bottom margins and sized to a fraction of the parent's height. suitIn visits
 * the ids in order, cloning the layout into a fresh ConstraintSet for each item and applying it
 * immediately. By its connections, ids[0] sits on the start side and ids[1] on the end side, and
 * their mutual start and end links keep a 20-pixel gap between them.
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TwoItemsUsher implements ItemUsher {
    /**
     * The connect calls below use these values: 30 to the parent's sides, 60 top and bottom,
     * 60% height. 20 separates the two items.
     */
    private static final int HorizontalContainerMargin = 30;
    private static final int TopMargin = 60;
    private static final int BottomMargin = 60;
    private static final float HeightPercent = 0.6f;
    public static final Companion Companion = new Companion(null);

    /**
     * suitIn reads the other id at index + 1 or index - 1, so exactly two are needed.
     */
    @Override
    public boolean canSuit(List<Integer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return items.size() == 2;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        int index = 0;
        for (Object obj : ids) {
            int nextIndex = index + 1;
            if (index >= 0) {
                int id = ((Number) obj).intValue();
                ConstraintSet set = new ConstraintSet();
                set.clone(layout);
                if (index == 0) {
                    // For [a, b], a takes b as the view its end meets, and in the next pass b
                    // takes a for its start.
                    constrainRightItem(set, id, ids.get(index + 1).intValue());
                }
                if (index == 1) {
                    constrainLeftItem(set, id, ids.get(index - 1).intValue());
                }
                set.applyTo(layout);
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    /**
     * Binds the end-side item: its start meets the other item's end and its end meets the parent's
     * end, and the equal top and bottom margins leave it vertically centered.
     */
    private final void constrainLeftItem(ConstraintSet set, int id, int rightItemId) {
        set.connect(id, TOP, PARENT_ID, TOP, TopMargin);
        set.connect(id, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        set.connect(id, START, rightItemId, END, 20);
        set.connect(id, END, PARENT_ID, END, HorizontalContainerMargin);
        set.constrainPercentHeight(id, HeightPercent);
    }

    /**
     * The start-side counterpart, pinned to the parent's start and ending 20 pixels before the
     * other item.
     */
    private final void constrainRightItem(ConstraintSet set, int id, int leftItemId) {
        set.connect(id, TOP, PARENT_ID, TOP, TopMargin);
        set.connect(id, BOTTOM, PARENT_ID, BOTTOM, BottomMargin);
        set.connect(id, START, PARENT_ID, START, HorizontalContainerMargin);
        set.connect(id, END, leftItemId, START, 20);
        set.constrainPercentHeight(id, HeightPercent);
    }

    /**
     * Has no members; the public constructor ignores its marker and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
