/*
 * Layout strategy for item views: suitIn positions the ids in a ConstraintLayout and is meant only
 * for lists that canSuit accepts.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public interface ItemUsher {

    boolean canSuit(List<Integer> items);

    void suitIn(ConstraintLayout parent, List<Integer> items);
}
