package com.drabenex.tools.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Makes and fills the views of a CommonListAdapter. The background calls tell an item row where it
 * stands in its run of rows: alone, first, last or in between.
 */
public interface IListPopulator<T> {

    View newItemView(Context context);

    View newSectionView(Context context);

    void populateItem(BaseAdapter adapter, View view, ListItem<T> item);

    void populateSection(View view, ListSection<?> section);

    void configureSingleItemBackground(View view);

    void configureFirstItemBackground(View view);

    void configureLastItemBackground(View view);

    void configureDefaultItemBackground(View view);
}
