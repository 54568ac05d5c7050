/*
 * Reports, by toggle name, whether a shop feature toggle is enabled.
 */
package com.drabenex.preguntados.shop;

public interface ShopTogglesService {
    boolean isToggleEnabled(String toggleName);
}
