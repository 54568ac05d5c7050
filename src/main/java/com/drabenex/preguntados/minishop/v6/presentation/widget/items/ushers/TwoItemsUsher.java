package com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Constraint sides: 3 = top, 4 = bottom, 6 = start, 7 = end; 0 is the parent.
public final class TwoItemsUsher implements ItemUsher {
    /**
     * The connect calls below repeat these values: 30 to the parent's sides, 60 top and bottom,
     * 60% height. 20 separates the two items.
     */
    private static final int HorizontalContainerMargin = 30;
    private static final int TopMargin = 60;
    private static final int BottomMargin = 60;
    private static final float HeightPercent = 0.6f;
    public static final Companion Companion = new Companion(null);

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
            int i2 = index + 1;
            if (index >= 0) {
                int id = ((Number) obj).intValue();
                ConstraintSet set = new ConstraintSet();
                set.clone(layout);
                // Index 0 goes to constrainRightItem, which pins it to the parent's start. Index 1
                // goes to constrainLeftItem, at the parent's end.
                if (index == 0) {
                    constrainRightItem(set, id, ids.get(index + 1).intValue());
                }
                if (index == 1) {
                    constrainLeftItem(set, id, ids.get(index - 1).intValue());
                }
                set.applyTo(layout);
                index = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    private final void constrainLeftItem(ConstraintSet set, int id, int rightItemId) {
        set.connect(id, 3, 0, 3, 60);
        set.connect(id, 4, 0, 4, 60);
        set.connect(id, 6, rightItemId, 7, 20);
        set.connect(id, 7, 0, 7, 30);
        // Top and bottom use equal 60 margins, so the item sits vertically centred. The percent
        // applies only when the view's height is match-constraint.
        set.constrainPercentHeight(id, 0.6f);
    }

    private final void constrainRightItem(ConstraintSet set, int id, int leftItemId) {
        set.connect(id, 3, 0, 3, 60);
        set.connect(id, 4, 0, 4, 60);
        set.connect(id, 6, 0, 6, 30);
        set.connect(id, 7, leftItemId, 6, 20);
        set.constrainPercentHeight(id, 0.6f);
    }

    /**
     * Holds no members. Outside code can reach only the constructor that takes a marker.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
