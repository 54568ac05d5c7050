/*
 * Callback contract with one no-argument method, for reacting when a menu option is clicked.
 */
package com.drabenex.preguntados.menu.presentation;

public interface MenuEventListener {

    void onOptionClicked();

}
