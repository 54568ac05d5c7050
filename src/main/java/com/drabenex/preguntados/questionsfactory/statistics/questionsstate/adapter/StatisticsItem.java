/*
 * Base type for one row of the statistics list. Each row keeps a row type and the category it
 * belongs to, and each subclass builds its own Android view in getView.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public abstract class StatisticsItem {

    protected QuestionCategory mSection;

    protected StatisticsItemType mType;

    public StatisticsItem(StatisticsItemType type, QuestionCategory section) {
        this.mType = type;
        this.mSection = section;
    }

    public QuestionCategory getCategory() {
        return mSection;
    }

    public StatisticsItemType getType() {
        return mType;
    }

    /**
     * Subclasses cast a non-null convertView to their own view class, so a recycled view must come
     * from a row of the matching kind.
     */
    public abstract View getView(Context context, View convertView, BaseAdapter adapter);

    public void setCategory(QuestionCategory section) {
        mSection = section;
    }

    public void setType(StatisticsItemType statisticsItemType) {
        this.mType = statisticsItemType;
    }
}
