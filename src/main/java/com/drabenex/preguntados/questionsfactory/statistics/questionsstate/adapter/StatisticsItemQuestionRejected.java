/*
 * Rejected-question row rendered with StatisticsItemQuestionRejectedView, which adds the remaining
 * days and a reason.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;

public class StatisticsItemQuestionRejected extends StatisticsItemQuestion {

    public StatisticsItemQuestionRejected(UserFactoryTranslationStatDTO question) {
        super(question);
    }

    /**
     * populateView recomputes the remaining days from the current clock each time the row is
     * bound, so the shown count changes as time passes.
     */
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        StatisticsItemQuestionRejectedView itemView = (convertView == null ? new StatisticsItemQuestionRejectedView(context) : (StatisticsItemQuestionRejectedView)convertView);
        itemView.populateView(mQuestion);
        return itemView;
    }

}
