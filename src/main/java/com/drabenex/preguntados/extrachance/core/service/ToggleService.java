/*
 * Reports whether a named feature toggle is on.
 */
package com.drabenex.preguntados.extrachance.core.service;

public interface ToggleService {

    boolean isEnabled(String toggle);

}
