/*
 * Strategy contract: canSuit reports whether an usher handles this many item ids, and suitIn
 * constrains those ids inside the layout.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items.ushers;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public interface ItemUsher {

    boolean canSuit(final List<Integer> items);
    void suitIn(final ConstraintLayout layout, final List<Integer> ids);
}
