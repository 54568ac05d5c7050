package com.drabenex.preguntados.minishop.core.service;

/**
 * Tells whether a remote toggle is on, by its name.
 */
public interface ToggleService {
    boolean isEnabled(String toggle);
}
