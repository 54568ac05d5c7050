package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;

import io.reactivex.functions.Consumer;

/**
 * Stores a found summary and records now as the last notification date.
 */
final class OnSummaryFound implements Consumer<Summary> {
    private final GetSummary action;

    OnSummaryFound(GetSummary action) {
        this.action = action;
    }

    @Override
    public void accept(Summary summary) {
        action.saveSummary(summary);
        action.updateLastNotificationDate();
    }
}
