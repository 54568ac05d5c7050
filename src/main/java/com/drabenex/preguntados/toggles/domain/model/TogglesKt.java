/*
 * Holds only a private string constant marking that no toggles are enabled.
 */
package com.drabenex.preguntados.toggles.domain.model;

public final class TogglesKt {

    private static final String NO_TOGGLES_ENABLED = "none";
}
