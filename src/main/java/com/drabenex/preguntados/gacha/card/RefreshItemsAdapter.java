/*
 * Contract for adapters whose displayed content can be reloaded on request.
 */
package com.drabenex.preguntados.gacha.card;

public interface RefreshItemsAdapter {
    void refreshContent();
}
