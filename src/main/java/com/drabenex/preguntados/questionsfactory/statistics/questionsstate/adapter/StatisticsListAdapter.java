/*
 * ListView adapter over a StatisticsItemList. The list owns the rows, and the adapter forwards
 * each change to it and then calls notifyDataSetChanged so the list view redraws. The items build
 * their own row views, and the view type is the row type's ordinal, so recycled views go only to
 * rows of the same type.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.util.Collection;

public class StatisticsListAdapter extends BaseAdapter {

    private Context mContext;
    private StatisticsItemList mItems;

    public StatisticsListAdapter(Context context) {
        mContext = context;
        mItems = new StatisticsItemList();
    }

    public void addCategoryItems(QuestionCategory category,
                                 Collection<? extends StatisticsItem> items) {
        mItems.addCategoryItems(category, items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public StatisticsItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // position must be below getCount(), since get returns null past the end; the id is the
        // item's hashCode.
        return mItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinals 0 to 2 stay below getViewTypeCount, which the list view requires of every
        // view-type id.
        return mItems.get(position).getType().ordinal();
    }

    /**
     * Counts question rows only; header and view-more rows are left out.
     */
    public int getQuestionsCount(QuestionCategory category) {
        return mItems.getItemsCount(category);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(mContext, convertView, this);
    }

    @Override
    public int getViewTypeCount() {
        return StatisticsItemType.values().length;
    }

    public void removeCategory(QuestionCategory category) {
        mItems.removeCategory(category);
        notifyDataSetChanged();
    }

    public void setCategoryItems(QuestionCategory category,
                                 Collection<? extends StatisticsItem> items) {
        mItems.setCategoryItems(category, items);
        notifyDataSetChanged();
    }

}
