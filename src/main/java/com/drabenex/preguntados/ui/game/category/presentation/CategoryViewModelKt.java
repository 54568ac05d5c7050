/*
 * Declares the maximum crown charge count, 3, for this package.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

public final class CategoryViewModelKt {
    public static final int MAX_CHARGES = 3;
}
