/*
 * Pairs one ReportReason with a checked flag; ReportTypeAdapter sets the flag through check and
 * reads it in getView to choose which view shows.
 */
package com.drabenex.preguntados.questionsfactory.ratequestion.report;

public class ReportTypeItem {
    private boolean isChecked;
    private ReportReason report_reason;

    public ReportReason getReportReason() {
        return report_reason;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setReportReason(ReportReason reason) {
        this.report_reason = reason;
    }
}
