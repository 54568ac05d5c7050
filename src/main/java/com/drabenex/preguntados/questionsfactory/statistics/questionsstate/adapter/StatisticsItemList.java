/*
 * Holds the list rows grouped by category in a hash map, and flattens them into one
 * position-indexed sequence for the adapter. Each category's list is created lazily the first time
 * items are added or set. Because a HashMap defines no key order, the order of category groups in
 * the flattened sequence is whatever order the map iterates its keys in.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsItemList {

    private Map<QuestionCategory, List<StatisticsItem>> mItemsList;

    public StatisticsItemList() {
        mItemsList = new HashMap<QuestionCategory, List<StatisticsItem>>();
    }

    private List<StatisticsItem> getOrCreateList(QuestionCategory category) {
        List<StatisticsItem> itemsList = mItemsList.get(category);
        if (itemsList == null) {
            itemsList = new ArrayList<StatisticsItem>();
            mItemsList.put(category, itemsList);
        }
        return itemsList;
    }

    /**
     * Appends to the category's list. A trailing VIEW_MORE row is dropped first, so the new items
     * take its place at the end, and items already present by equals are skipped. A view-more row
     * shows again only if it is passed in items.
     */
    public void addCategoryItems(QuestionCategory category, Collection<? extends StatisticsItem> items) {
        List<StatisticsItem> itemsList = getOrCreateList(category);

        if (!itemsList.isEmpty()) {
            int lastItemIndex = itemsList.size() - 1;

            if (itemsList.get(lastItemIndex).getType() == StatisticsItemType.VIEW_MORE) {
                // Remove the ViewMore to replace it with the items
                itemsList.remove(lastItemIndex);
            }
        }

        for (StatisticsItem item : items) {
            if (!itemsList.contains(item))
                itemsList.add(item);
        }
    }

    public void clear() {
        mItemsList.clear();
    }

    /**
     * Walks the categories in map order, keeping a running offset. For example, with list sizes 3
     * then 2, position 4 falls in the second list at index 4 - 3 = 1. A negative position, or one
     * at or past size(), returns null.
     */
    public StatisticsItem get(int position) {
        int count = 0;
        for (QuestionCategory category : mItemsList.keySet()) {
            List<StatisticsItem> items = getOrCreateList(category);
            int itemCount = items.size();
            if (position >= count && position < (count + itemCount)) {
                return items.get(position - count);
            }
            count += itemCount;
        }
        return null;
    }

    /**
     * Counts every row that is neither a header nor a view-more row, which leaves QUESTION rows; a
     * category with no list gives 0.
     */
    public int getItemsCount(QuestionCategory category) {
        int itemsCount = 0;

        if (mItemsList.containsKey(category)) {
            List<StatisticsItem> itemsList = mItemsList.get(category);
            for (StatisticsItem item : itemsList) {
                if (item.getType() != StatisticsItemType.CATEGORY_HEADER
                        && item.getType() != StatisticsItemType.VIEW_MORE)
                    itemsCount += 1;
            }
        }

        return itemsCount;
    }

    public void removeCategory(QuestionCategory category) {
        mItemsList.remove(category);
    }

    public void setCategoryItems(QuestionCategory category, Collection<? extends StatisticsItem> items) {
        List<StatisticsItem> itemsList = getOrCreateList(category);
        itemsList.clear();
        itemsList.addAll(items);
    }

    /**
     * Counts all rows, including headers and view-more rows, matching the positions get accepts.
     */
    public int size() {
        int size = 0;
        for (List<StatisticsItem> list : mItemsList.values()) {
            size += list.size();
        }
        return size;
    }

}
