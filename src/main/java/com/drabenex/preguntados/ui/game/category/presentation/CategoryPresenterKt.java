/*
 * Holds a shared string constant that names an ad space.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

public final class CategoryPresenterKt {
    public static final String AD_SPACE = "banner_spin";
}
