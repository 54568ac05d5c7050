/*
 * Suggested-question row that renders exactly like an approved row, through
 * StatisticsItemQuestionView, and differs from it only by its class.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;

public class StatisticsItemQuestionSuggested extends StatisticsItemQuestion {

    public StatisticsItemQuestionSuggested(UserFactoryTranslationStatDTO question) {
        super(question);
    }

    /**
     * Each bind refills the text, flag, language and vote counts, so a recycled view keeps nothing
     * from the row it showed before.
     */
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        StatisticsItemQuestionView itemView = (convertView == null ? new StatisticsItemQuestionView(context) : (StatisticsItemQuestionView)convertView);
        itemView.populateView(mQuestion);
        return itemView;
    }

}
