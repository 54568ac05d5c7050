/*
 * Header row for one category that shows the category and a question count fixed at construction.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public class StatisticsItemCategoryHeader extends StatisticsItem {

    private int mCount;

    public StatisticsItemCategoryHeader(QuestionCategory section, int questionCount) {
        super(StatisticsItemType.CATEGORY_HEADER, section);
        mCount = questionCount;
    }

    /**
     * A non-null convertView is cast to StatisticsItemCategoryHeaderView, which holds because the
     * adapter recycles views by row type.
     */
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        StatisticsItemCategoryHeaderView itemView = (convertView == null ? new StatisticsItemCategoryHeaderView(context) : (StatisticsItemCategoryHeaderView)convertView);
        itemView.populateView(mSection, mCount);
        return itemView;
    }

}
