/*
 * Callback contract with one no-argument method, for reacting to a profile click.
 */
package com.drabenex.preguntados.menu.presentation;

public interface ProfileEventListener {

    void onProfileClicked();
}
