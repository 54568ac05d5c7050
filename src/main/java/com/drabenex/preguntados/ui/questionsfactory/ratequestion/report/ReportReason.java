/*
 * A mutable holder pairing a QuestionDisapprovalReason with the string resource ids for its
 * display name and hint. ReportQuestionHelper builds its reason list from these and looks up names
 * by reason.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.report;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;

public class ReportReason {
    /**
     * The report fragment turns a tapped row into this value through getReason.
     */
    private QuestionDisapprovalReason reason;
    /**
     * Returned by ReportQuestionHelper.getReasonStringID when this entry's reason matches.
     */
    private int nameResourceId;
    private int hintResourceId;

    public ReportReason(QuestionDisapprovalReason reason, int nameResourceId, int hintResourceId) {

        this.reason = reason;
        this.nameResourceId = nameResourceId;
        this.hintResourceId = hintResourceId;
    }

    public int getHintResourceId() {
        return hintResourceId;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

    public QuestionDisapprovalReason getReason() {
        return reason;
    }

    public void setHintResourceId(int hintResourceId) {
        this.hintResourceId = hintResourceId;
    }

    public void setNameResourceId(int nameResourceId) {
        this.nameResourceId = nameResourceId;
    }

    public void setReason(QuestionDisapprovalReason reason) {
        this.reason = reason;
    }
}
