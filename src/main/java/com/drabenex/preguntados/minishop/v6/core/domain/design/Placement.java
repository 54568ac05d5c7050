package com.drabenex.preguntados.minishop.v6.core.domain.design;

/**
 * Represents the position of the element inside the view
 */
public enum Placement {
    /**
     * Represents the header area
     */
    HEADER,

    /**
     * Represents the background
     */
    BACKGROUND
}
