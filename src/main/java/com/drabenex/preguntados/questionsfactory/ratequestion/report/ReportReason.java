/*
 * Links one disapproval reason to the string resource ids for its row title and its hint text;
 * ReportTypeAdapter reads both ids to fill each row. Instances are created in
 * ReportQuestionHelper's static list.
 */
package com.drabenex.preguntados.questionsfactory.ratequestion.report;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;

public class ReportReason {
    private QuestionDisapprovalReason reason;
    private int hintResourceId;
    private int nameResourceId;

    /**
     * Takes the name id before the hint id, the reverse of the field order.
     */
    public ReportReason(final QuestionDisapprovalReason reason, final int nameResourceId, final int hintResourceId) {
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

    public void setHintResourceId(final int hintResourceId) {
        this.hintResourceId = hintResourceId;
    }

    public void setNameResourceId(final int nameResourceId) {
        this.nameResourceId = nameResourceId;
    }

    public void setReason(final QuestionDisapprovalReason reason) {
        this.reason = reason;
    }
}
