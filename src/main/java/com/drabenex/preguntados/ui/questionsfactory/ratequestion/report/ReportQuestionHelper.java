/*
 * Holds a fixed, ordered set of twelve report reasons, each pairing a QuestionDisapprovalReason
 * with name and hint string resources, and maps a reason back to its name string. The report
 * screen shows its rows in this list order, so the order also fixes the row indexes stored as the
 * selection.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.report;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;

import java.util.ArrayList;
import java.util.List;

public class ReportQuestionHelper {

    /**
     * Filled once in the static block, with OTHER added last at index 11.
     */
    private static final List<ReportReason> sReportReasons = new ArrayList<ReportReason>();

    static {
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.OFFENSIVE_CONTENT, R.string.report_type_09, R.string.report_type_09_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.WRONG_SPELLING_OR_GRAMMAR, R.string.report_type_01, R.string.report_type_01_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.WRONG_ANSWER, R.string.report_type_02, R.string.report_type_02_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.WRONG_CATEGORY, R.string.report_type_03, R.string.report_type_03_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.WRONG_REGION, R.string.report_type_04, R.string.report_type_04_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.WRONG_LANGUAGE, R.string.report_type_05, R.string.report_type_05_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.MISSPELLED, R.string.report_type_06_, R.string.report_type_06_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.REPEATED, R.string.report_type_07, R.string.report_type_07_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.VERY_SPECIFIC, R.string.report_type_08, R.string.report_type_08_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.FUTURE_CHANGES, R.string.report_type_10, R.string.report_type_10_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.SPAM, R.string.report_type_11, R.string.report_type_11_hint));
        sReportReasons.add(new ReportReason(QuestionDisapprovalReason.OTHER, R.string.report_type_12, R.string.report_type_12_hint));
    }

    public static List<ReportReason> getAvailableReasons() {
        // The live list itself is returned, not a copy, so every caller shares it and any change
        // made through it affects all of them.
        return sReportReasons;
    }

    public static int getReasonStringID(QuestionDisapprovalReason reason) {

        // DISLIKED has no entry in the list, so its string is handled before the search.
        if (reason == QuestionDisapprovalReason.DISLIKED)
            return R.string.report_type_13;

        // Linear search by identity; for example, WRONG_ANSWER returns report_type_02. A reason
        // that is not in the list yields 0, Android's null resource id.
        for (ReportReason aReason : sReportReasons) {
            if (aReason.getReason() == reason) {
                return aReason.getNameResourceId();
            }
        }

        return 0;
    }
}
