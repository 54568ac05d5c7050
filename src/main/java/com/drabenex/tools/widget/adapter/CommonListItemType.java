package com.drabenex.tools.widget.adapter;

/**
 * The row types of CommonListAdapter; the lists' own item types continue from 2.
 */
public interface CommonListItemType {
    int TYPE_SECTION = 0;
    int TYPE_ITEM = 1;
}
