/*
 * Trailing row of a category that offers to load more questions, or shows a loading state in its
 * place.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public class StatisticsItemViewMore extends StatisticsItem {

    /**
     * Defaults to false, so a new row shows the button. A change appears only when getView runs
     * again, for example after the adapter is notified.
     */
    private boolean isLoading;

    public StatisticsItemViewMore(QuestionCategory section) {
        super(StatisticsItemType.VIEW_MORE, section);
    }

    /**
     * Both states are set explicitly on each bind, because a recycled view may still be showing
     * the other one.
     */
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        StatisticsItemViewMoreView itemView = (convertView == null ? new StatisticsItemViewMoreView(context) : (StatisticsItemViewMoreView) convertView);
        if (isLoading())
            itemView.enableLoading();
        else
            itemView.enableButton();
        return itemView;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

}
