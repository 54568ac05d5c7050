package com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Two items side by side, each 60 pixels from the parent's top and bottom and 30 from its outer
 * side, with ItemMargin between them.
 */
public final class TwoItemsUsher implements ItemUsher {
    private static final int BottomMargin = 60;
    private static final float HeightPercent = 0.6f;
    private static final int HorizontalContainerMargin = 30;
    public static final Companion Companion = new Companion(null);
    private static final int TopMargin = 60;

    @Override
    public boolean canSuit(List<Integer> items) {
        return items.size() == 2;
    }

    @Override
    public void suitIn(ConstraintLayout layout, List<Integer> ids) {
        int i = 0;
        for (Object obj : ids) {
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int intValue = ((Number) obj).intValue();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            if (i == 0) {
                constrainFirstItem(constraintSet, intValue, ((Number) ids.get(i + 1)).intValue());
            } else if (i == 1) {
                constrainSecondItem(constraintSet, intValue, ((Number) ids.get(i - 1)).intValue());
            }
            constraintSet.applyTo(layout);
            i++;
        }
    }

    private final void constrainFirstItem(ConstraintSet constraintSet, int i, int i2) {
        constraintSet.connect(i, 3, 0, 3, 60);
        constraintSet.connect(i, 4, 0, 4, 60);
        constraintSet.connect(i, 6, 0, 6, 30);
        // This end and the second item's start point at each other, forming a horizontal chain
        // that shares the width.
        constraintSet.connect(i, 7, i2, 6, ItemViewExtensionsKt.ItemMargin);
        // Height is 60% of the parent: in a 1000-pixel parent each item is 600 pixels tall,
        // between the 60-pixel top and bottom margins.
        constraintSet.constrainPercentHeight(i, HeightPercent);
    }

    private final void constrainSecondItem(ConstraintSet constraintSet, int i, int i2) {
        constraintSet.connect(i, 3, 0, 3, 60);
        constraintSet.connect(i, 4, 0, 4, 60);
        constraintSet.connect(i, 6, i2, 7, ItemViewExtensionsKt.ItemMargin);
        constraintSet.connect(i, 7, 0, 7, 30);
        constraintSet.constrainPercentHeight(i, HeightPercent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
