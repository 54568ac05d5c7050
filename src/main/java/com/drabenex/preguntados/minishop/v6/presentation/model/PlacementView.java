/*
 * Names the two placements a view can take: header or background.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model;

public enum PlacementView {
    HEADER,
    BACKGROUND
}
