/*
 * The constructor flattens the sections into mItems once: each shown header, then its section's
 * items. Later changes to the sections' own lists therefore do not reach the adapter.
 * getItemViewType and getView tell rows apart by class, and the populator builds and fills their
 * views. configureItemBackground compares each item with its neighbours' section numbers to choose
 * one of four backgrounds.
 */
package com.drabenex.tools.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of sections: each section's header row (view type 0, when it is shown) followed by its
 * item rows (view type 1); an item row's place in its section (alone, first, last, in between)
 * picks its background. Subclasses may add rows of their own types to mItems; getView returns
 * convertView for those.
 */
public class CommonListAdapter<T> extends BaseAdapter {

    protected static final int TYPE_SECTION = 0;
    protected static final int TYPE_ITEM = 1;

    protected final Context context;
    protected final IListPopulator<T> mListPopulator;
    protected List<Object> mItems = new ArrayList<>();

    public CommonListAdapter(Context context, List<ListSection<T>> sections, IListPopulator<T> listPopulator) {
        this.context = context;
        this.mListPopulator = listPopulator;
        // A section with a null item list adds only its header, or nothing when its header is
        // hidden.
        for (ListSection<T> section : sections) {
            if (section.isShowSectionView()) {
                mItems.add(section);
            }
            if (section.getSectionItems() != null) {
                mItems.addAll(section.getSectionItems());
            }
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ListSection) {
            return TYPE_SECTION;
        }
        return item instanceof ListItem ? TYPE_ITEM : IGNORE_ITEM_VIEW_TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof ListSection) {
            View view = convertView != null ? convertView : mListPopulator.newSectionView(context);
            mListPopulator.populateSection(view, (ListSection<?>) item);
            return view;
        }
        if (item instanceof ListItem) {
            View view = convertView != null ? convertView : mListPopulator.newItemView(context);
            mListPopulator.populateItem(this, view, (ListItem<T>) item);
            configureItemBackground(position, view);
            return view;
        }
        return convertView;
    }

    public void removeItem(ListItem<T> item) {
        // ListItem does not override equals, so this removes that same instance; a header whose
        // items have all been removed stays in the list.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    private boolean isFirstInSection(int position) {
        return position == 0 || !isSameSection(getItem(position - 1), getItem(position));
    }

    /**
     * True when the next row is not an item of the same section.
     */
    protected boolean isLastInSection(int position) {
        return position == getCount() - 1 || !isSameSection(getItem(position + 1), getItem(position));
    }

    /**
     * Sections are compared by the number each ListItem carries, not by ListSection instance, and
     * a header row never matches anything. With hidden headers, neighbouring items that carry the
     * same number therefore form one run.
     */
    private static boolean isSameSection(Object row, Object item) {
        return row instanceof ListItem && item instanceof ListItem
                && ((ListItem<?>) row).getSection() == ((ListItem<?>) item).getSection();
    }

    /**
     * Example: rows [header A, a1, a2, b1], where b1 comes from a section with a hidden header. a1
     * is first, since a header precedes it, but not last. a2 is last because b1's number differs.
     * b1 is both first and last, so it gets the single background.
     */
    private void configureItemBackground(int position, View view) {
        boolean first = isFirstInSection(position);
        boolean last = isLastInSection(position);
        if (first && last) {
            mListPopulator.configureSingleItemBackground(view);
        } else if (first) {
            mListPopulator.configureFirstItemBackground(view);
        } else if (last) {
            mListPopulator.configureLastItemBackground(view);
        } else {
            mListPopulator.configureDefaultItemBackground(view);
        }
    }
}
