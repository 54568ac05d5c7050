/*
 * Backs a RecyclerView with a list of RecyclerViewItem objects. Each item reports its own view
 * type and binds itself to a holder, while the injected factory builds holders per view type.
 * Changes made through this class issue the matching notify call so the view stays in sync.
 */
package com.drabenex.preguntados.ui.recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.card.RefreshItemsAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RefreshItemsAdapter {

    /**
     * Held by reference: the list passed to the constructor or to setItems is the one edited and
     * read here.
     */
    protected List<RecyclerViewItem> items;
    private RecyclerViewFactory mFactory;

    public BaseRecyclerViewAdapter(RecyclerViewFactory factory) {
        this(new ArrayList<RecyclerViewItem>(), factory);
    }

    public BaseRecyclerViewAdapter(List<RecyclerViewItem> items, RecyclerViewFactory factory) {
        this.items = items;
        mFactory = factory;
    }

    public void addItem(RecyclerViewItem item) {
        items.add(item);
        // The new item sits at the last index, so after a fourth add position 3 is reported and
        // only that row is inserted.
        this.notifyItemInserted(items.size() - 1);
    }

    public void clearContent() {
        items.clear();
        // A full refresh is used because every row disappears at once.
        refreshContent();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Raw item type, so bind takes whatever holder the factory built for this item's view
        // type; item and factory must agree on the type numbers.
        items.get(position).bind(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mFactory.getViewHolder(parent, viewType);
    }

    @Override
    public void refreshContent() {
        notifyDataSetChanged();
    }

    public void setItems(List<RecyclerViewItem> items) {
        // The list is swapped rather than copied, then the whole view is redrawn.
        this.items = items;
        refreshContent();
    }

}
