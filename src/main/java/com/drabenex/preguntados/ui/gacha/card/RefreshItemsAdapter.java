/*
 * Declares one callback that asks an implementer to redraw its content.
 */
package com.drabenex.preguntados.ui.gacha.card;

public interface RefreshItemsAdapter {
    void refreshContent();
}
