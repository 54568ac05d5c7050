/*
 * Maps each seconds-left value from the countdown stream to its display text, leaving all
 * formatting, including the empty text at zero, to CountdownFormatter.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter.view;

import io.reactivex.functions.Function;

final class CountdownTextMapper implements Function<Long, String> {
    private final CountdownFormatter formatter;

    CountdownTextMapper(CountdownFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String apply(Long seconds) {
        // The Long is unboxed on this call, so a null value would throw NullPointerException.
        return formatter.format(seconds);
    }
}
