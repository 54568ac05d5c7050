/*
 * RecyclerView adapter whose rows are DashboardItem objects, each of which reports a view type,
 * creates its own view and binds it. A type-to-index map, rebuilt whenever the list changes, lets
 * onCreateViewHolder find an item that can create a view for a given type. The adapter keeps the
 * caller's list rather than a copy, so outside changes bypass both the notifications and the map.
 */
package com.drabenex.gamescommon.dashboard.newui;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.ViewHolder>
{

    private List<DashboardItem<?>> items;
    private Map<Integer, Integer> typeIndexes;

    public DashboardListAdapter()
    {
        typeIndexes = new HashMap<>();
        setItems(new ArrayList<DashboardItem<?>>());
    }

    public void setItems(List<DashboardItem<?>> list)
    {
        items = list;
        rebuildTypeIndexes();
        notifyDataSetChanged();
    }

    public List<DashboardItem<?>> getItems()
    {
        return items;
    }

    public void removeItemRange(int positionStart, int itemCount)
    {
        List<DashboardItem<?>> removed = new ArrayList<>();
        for (int k = positionStart; k < positionStart + itemCount; k++)
        {
            removed.add(items.get(k));
        }

        items.removeAll(removed);
        notifyItemRangeRemoved(positionStart, itemCount);
        // The map is rebuilt after removal because the indexes after the removed range have
        // shifted.
        rebuildTypeIndexes();
    }

    @Override
    public int getItemViewType(int position)
    {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        items.get(position).populateView(holder.view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any item of the requested type can create the view, and onBindViewHolder later fills it
        // for the actual position.
        return new ViewHolder(items.get(typeIndexes.get(viewType).intValue()).createView(parent));
    }

    // Maps each view type to the index of an item that can create its view.
    protected void rebuildTypeIndexes()
    {
        typeIndexes.clear();
        int i = 0;
        for (DashboardItem<?> item : items)
        {
            // Later items overwrite earlier ones, so each type maps to its last index. For
            // example, types 5, 7, 5 give {5: 2, 7: 1}.
            typeIndexes.put(item.getType(), i);
            i++;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        View view;

        public ViewHolder(View itemView)
        {
            super(itemView);
            view = itemView;
        }
    }

}
