/*
 * Single-method contract for objects Logout receives and references through clearAll.
 */
package com.drabenex.preguntados.ui.settings;

public interface SessionEvents {

    void clearAll();
}
