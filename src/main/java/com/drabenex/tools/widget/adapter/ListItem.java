package com.drabenex.tools.widget.adapter;

/**
 * One row of a CommonListAdapter: the item it shows and the section it belongs to.
 */
public class ListItem<T> {

    private final T item;
    private final int section;

    public ListItem(T item, int section) {
        this.item = item;
        this.section = section;
    }

    public T getItem() {
        return item;
    }

    int getSection() {
        return section;
    }
}
