/*
 * Sends question-factory usage events to UserInfoAnalytics, each as a named key plus optional
 * string attributes. Most methods are static and take the Context on each call. Only
 * trackSamplingNavigationReportQuestion is an instance method, and it uses the Context given to
 * the constructor. Enum values are sent lowercased with Locale.US, and the NORMAL question type is
 * reported as "text".
 */
package com.drabenex.preguntados.questionsfactory.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

import java.util.Locale;

public class QuestionsFactoryAnalytics {

    /**
     * Read only by trackSamplingNavigationReportQuestion; the static trackers ignore it and use
     * their own Context argument.
     */
    private Context context;

    public QuestionsFactoryAnalytics(Context context) {
        this.context = context;
    }

    /**
     * Locale.US keeps the lowercased name the same on devices whose default locale changes casing,
     * such as Turkish dotless i. NORMAL becomes "text", and any other constant becomes its own
     * name in lowercase.
     */
    @NonNull
    private static String mediaTypeName(@NonNull QuestionType mediaType) {
        String mediaTypeName = mediaType.toString().toLowerCase(Locale.US);
        if (QuestionType.NORMAL.equals(mediaType))
            mediaTypeName = "text";
        return mediaTypeName;
    }

    public static void trackContentChangeCategory(Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_CHANGE_CATEGORY);
    }

    public static void trackContentChangeLanguage(Context context, String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_CHANGE_LANGUAGE, attributes);
    }

    public static void trackContentChangeRegion(Context context, String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_CHANGE_REGION, attributes);
    }

    public static void trackContentPickCategory(Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_PICK_CATEGORY);
    }

    public static void trackContentRateQuestionFactory(Context context, String rating, QuestionType questionType, @Nullable QuestionDisapprovalReason report) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("rate", rating);
        // When report is null, the report_reason attribute is left out entirely rather than sent
        // empty.
        if (report != null) {
            attributes.add("report_reason", report.toString().toLowerCase(Locale.US));
        }
        // questionType must not be null here, since mediaTypeName calls toString() on it and would
        // throw NullPointerException.
        attributes.add("media_type", mediaTypeName(questionType));
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_RATE_QUESTION_FACTORY, attributes);
    }

    public static void trackContentSendQuestion(Context context, String referal, @Nullable QuestionType mediatype) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        // Unlike trackContentRateQuestionFactory, a null media type is allowed here and just omits
        // the media_type attribute.
        if (mediatype != null) {
            attributes.add("media_type", mediaTypeName(mediatype));
        }
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_SEND_QUESTION, attributes);
    }

    public void trackSamplingNavigationReportQuestion(String reportCode) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("report_code", reportCode);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_REPORT_QUESTION, attributes);
    }

}
