/*
 * Analytics event "full_bar_action" whose single parameter, "action_selected", records which
 * action was chosen.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class FullBarActionEvent extends CommonBaseEvent{

    private static final String ACTION_SELECTED_ATTR = "action_selected";

    public FullBarActionEvent() {
        setEventId("full_bar_action");
    }

    public void setActionSelected(String actionSelected) {
        setParameter(ACTION_SELECTED_ATTR, actionSelected);
    }
}
