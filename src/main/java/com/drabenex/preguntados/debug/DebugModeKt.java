/*
 * Holds the preference key name that marks debug settings as initialized.
 */
package com.drabenex.preguntados.debug;

public final class DebugModeKt {
    private static final String DebugModeInitialized = "initialized";
}
