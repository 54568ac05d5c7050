/*
 * Contract for arranging items: canSuit tests whether a list of item amounts fits, and suitIn
 * places the given view ids in a ConstraintLayout.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public interface ItemUsher {

    boolean canSuit(List<Integer> itemsAmount);

    void suitIn(ConstraintLayout itemsContainerView, List<Integer> itemViewIds);
}
