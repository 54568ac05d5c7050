package com.drabenex.preguntados.dashboard.presentation.events.adapter.view;

import com.drabenex.preguntados.events.presentation.service.TimeFormatter;

// Formats seconds left as the countdown text; no time left gives an empty text
final class CountdownFormatter {
    private final TimeFormatter timeFormatter;

    CountdownFormatter(TimeFormatter timeFormatter) {
        this.timeFormatter = timeFormatter;
    }

    String format(long seconds) {
        return seconds > 0 ? timeFormatter.format(seconds) : "";
    }
}
