/*
 * Empty interface; the screen's Presenter and View contracts are declared as separate interfaces.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info;

public interface SingleModeInfoContract {
}
