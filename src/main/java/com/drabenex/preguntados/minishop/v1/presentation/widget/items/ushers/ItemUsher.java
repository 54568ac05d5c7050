/*
 * Strategy for placing item views: canSuit checks the id count, and suitIn applies matching
 * constraints.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public interface ItemUsher {
    boolean canSuit(List<Integer> list);

    void suitIn(ConstraintLayout constraintLayout, List<Integer> list);
}
