/*
 * Holds a section's item rows, a type number and whether its header row is shown.
 * CommonListAdapter reads only the items and the header flag. Grouping for backgrounds comes from
 * each ListItem's own section number, not from membership in this list.
 */
package com.drabenex.tools.widget.adapter;

import java.util.List;

/**
 * A group of rows of a CommonListAdapter, shown under a header row unless showSectionView is false.
 */
public class ListSection<T> {

    private final List<ListItem<T>> sectionItems;
    private final int sectionType;
    private final boolean showSectionView;

    public ListSection(List<ListItem<T>> sectionItems, int sectionType, boolean showSectionView) {
        this.sectionItems = sectionItems;
        this.sectionType = sectionType;
        this.showSectionView = showSectionView;
    }

    public ListSection(List<ListItem<T>> sectionItems, int sectionType) {
        this(sectionItems, sectionType, true);
    }

    public List<ListItem<T>> getSectionItems() {
        return sectionItems;
    }

    public int getSectionType() {
        return sectionType;
    }

    public boolean isShowSectionView() {
        return showSectionView;
    }
}
