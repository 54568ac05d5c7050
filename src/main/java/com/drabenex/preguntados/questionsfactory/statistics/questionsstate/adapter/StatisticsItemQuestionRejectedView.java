/*
 * Android view for a rejected question row: it shows the question text, the days left before the
 * rejected translation expires, and the disapproval reason. The constructor inflates and binds the
 * layout and creates a service whose app config supplies the expiration length in days.
 * populateView derives the remaining days from the question's modification date and the current
 * time.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.questionsfactory.ratequestion.report.ReportQuestionHelper;

import java.util.Date;

public class StatisticsItemQuestionRejectedView extends LinearLayout {

    QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    private TextView itemText;
    private TextView itemRemainingTime;
    private TextView itemReason;

    public StatisticsItemQuestionRejectedView(Context context) {
        super(context);
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(context);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.statistics_item_question_rejected, this);
        bindViews();
    }

    private void bindViews() {
        itemText = (TextView) findViewById(R.id.item_text);
        itemRemainingTime = (TextView) findViewById(R.id.item_remaining_time);
        itemReason = (TextView) findViewById(R.id.item_reason);
    }

    public void populateView(UserFactoryTranslationStatDTO question) {

        itemText.setText(question.getText());

        Date rejectedDate = question.getModificationDate();
        Date currentDate = new Date();

        // Divides the milliseconds between now and the modification date by 86,400,000 to get
        // fractional days; for example, 36 hours gives 1.5.
        double daysElapsed = (double)(currentDate.getTime() - rejectedDate.getTime()) / (1000 * 60 * 60 * 24);
        // The cast truncates toward zero, so 1.5 days elapsed against an expiration of 7 gives 6
        // remaining. A modification date more than a day ahead of the clock gives more than the
        // configured amount.
        long remainingDays = questionsFactoryRetrofitService.getAppConfig().getRejectedTranslationsExpirationTime() - (long) daysElapsed;
        // Clamps the value so an expired rejection shows "0 d" rather than a negative count.
        if (remainingDays < 0)
            remainingDays = 0;

        itemRemainingTime.setText(remainingDays + " d");

        // A result of 0 means there is no string for the reason, so the reason text is
        // cleared.
        int stringId = ReportQuestionHelper.getReasonStringID(question.getDisapprovalReason());
        if (stringId != 0) {
            itemReason.setText(stringId);
        } else {
            itemReason.setText("");
        }

    }

}
