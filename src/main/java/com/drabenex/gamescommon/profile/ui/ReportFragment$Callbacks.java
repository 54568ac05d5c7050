/*
 * Hook implemented by the host of the report screen; ReportActivity implements it with an empty
 * onReport.
 */
package com.drabenex.gamescommon.profile.ui;

public interface ReportFragment$Callbacks
{

    void onReport();
}
