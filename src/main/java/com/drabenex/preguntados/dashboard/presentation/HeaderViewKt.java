/*
 * Constants capping the displayed lives at 99 and formatting the overflow as a count followed by a
 * plus.
 */
package com.drabenex.preguntados.dashboard.presentation;

import org.jetbrains.annotations.NotNull;

public final class HeaderViewKt {
    private static final int MAX_LIVES_TO_SHOW = 99;
    @NotNull
    private static final String MESSAGE_FORMAT = "%d+";
}
