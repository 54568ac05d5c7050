/*
 * List adapter that narrows its shown items by a text query through Android's Filter. The first
 * non-empty query saves the current item list as the unfiltered source. Each later query rebuilds
 * the shown list from that source, and an empty or null query restores it. removeItem keeps the
 * saved source in step, so a removed item does not come back when the filter clears.
 */
package com.drabenex.tools.widget.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FilterableCommonListAdapter<T> extends CommonListAdapter<T> implements Filterable {

    private BasicFilter mFilter;
    /**
     * Null until the first non-empty query and never reset afterwards, so every later query
     * filters from this saved list.
     */
    private List<Object> mUnfilteredList = null;

    public FilterableCommonListAdapter(Context pContext, List<ListSection<T>> pSections,
            IListPopulator<T> pListPopulator) {
        super(pContext, pSections, pListPopulator);
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new BasicFilter();
        }
        return mFilter;
    }

    @Override
    public void removeItem(ListItem<T> pItem) {
        super.removeItem(pItem);
        if (mUnfilteredList != null) {
            for (int i = 0; i < mUnfilteredList.size(); i++) {
                Object itemAux = mUnfilteredList.get(i);
                // Only the first equal ListItem is removed, then the method returns.
                if (itemAux instanceof ListItem && pItem.equals(itemAux)) {
                    mUnfilteredList.remove(i);
                    return;
                }
            }
        }
    }

    public class BasicFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence pConstraint) {
            FilterResults result = new FilterResults();
            if (pConstraint != null && pConstraint.length() != 0) {
                if (mUnfilteredList == null) {
                    mUnfilteredList = mItems;
                }
                List<Object> filterList = new ArrayList<Object>();
                for (Object item : mUnfilteredList) {
                    // Items that are not IFilterableSource stay in every filtered result.
                    if (item instanceof IFilterableSource) {
                        IFilterableSource filterableObject = (IFilterableSource) item;
                        String source = filterableObject.getFilterableSource();
                        // The query is quoted, so it matches literally, case-insensitively and
                        // anywhere in the source. For example, "ab" matches "CAB", and "a.c"
                        // matches only the text "a.c".
                        Pattern pattern = Pattern.compile(Pattern.quote(pConstraint.toString()),
                                Pattern.CASE_INSENSITIVE);
                        if (pattern.matcher(source).find()) {
                            filterList.add(item);
                        }
                    } else {
                        filterList.add(item);
                    }
                }
                result.count = filterList.size();
                result.values = filterList;
            } else {
                List<Object> fullList = mUnfilteredList != null ? mUnfilteredList : mItems;
                result.count = fullList.size();
                result.values = fullList;
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence pConstraint, FilterResults pResults) {
            mItems = (List<Object>) pResults.values;
            notifyDataSetChanged();
        }
    }

}
