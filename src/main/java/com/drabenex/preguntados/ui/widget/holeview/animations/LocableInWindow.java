/*
 * Lets a ViewLocator place an object through double dispatch.
 */
package com.drabenex.preguntados.ui.widget.holeview.animations;

public interface LocableInWindow {

    void locateInWindow(ViewLocator viewLocator);

}
