/*
 * Extends RecyclerView with an optional empty view and with context-menu info for long-pressed
 * rows. An observer registered on the current adapter, together with setAdapter, setEmptyView and
 * setVisibility, calls updateEmptyView. That method shows the empty view only while the list is
 * visible with zero items, and turns overscroll off meanwhile. showContextMenuForChild stores the
 * pressed row's position and id so that getContextMenuInfo can hand them to the menu.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    /**
     * Our own empty view.
     */
    private View emptyView;
    /**
     * Holds the mode that was active before the latest setOverScrollMode call, so leaving the
     * empty state can restore it.
     */
    private int previousOverscrollMode = View.OVER_SCROLL_ALWAYS;

    public EmptyRecyclerView(final Context context) {
        super(context);
    }

    public EmptyRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only full changes, inserts and removals refresh the empty view, since the other
     * notifications leave the item count unchanged.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            updateEmptyView();
        }
    };


    private RecyclerContextMenuInfo mContextMenuInfo;

    /**
     * Specialized implementation to store information about the item in the
     * context menu.
     */
    public static class RecyclerContextMenuInfo implements ContextMenuInfo {

        public RecyclerContextMenuInfo(final int position, final long id) {
            this.position = position;
            this.id = id;
        }

        /**
         * The position in the adapter for which the context menu is shown.
         */
        public final int position;
        /**
         * The ID of the item in the adapter for which the context menu is
         * shown.
         */
        public final long id;
    }

    @Override
    protected ContextMenuInfo getContextMenuInfo() {
        // Null until a row is first long-pressed; after that it holds the last row that opened a
        // menu.
        return mContextMenuInfo;
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        // The old adapter is unregistered before the swap, so its later changes no longer toggle
        // this list's empty view.
        final Adapter oldAdapter = getAdapter();
        if(oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if(adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        updateEmptyView();
    }

    @Override
    public void setOverScrollMode(final int overscrollMode) {
        previousOverscrollMode = getOverScrollMode();
        super.setOverScrollMode(overscrollMode);
    }

    /**
     * Sets the view to show if the adapter is empty
     */
    public void setEmptyView(final View emptyView) {
        this.emptyView = emptyView;

        updateEmptyView();
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        // Hiding the list hides the empty view too; making it visible lets updateEmptyView decide
        // again from the item count.
        if(emptyView != null && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            emptyView.setVisibility(GONE); //always hide empty view directly in this case
        } else {
            updateEmptyView();
        }
    }

    @Override
    public boolean showContextMenuForChild(final View originalView) {
        final int longPressPosition = getChildAdapterPosition(originalView);
        // A view not bound to an adapter position gives a negative position, and then no menu is
        // shown.
        if(longPressPosition >= 0) {
            final long longPressId = getAdapter().getItemId(longPressPosition);
            mContextMenuInfo = new RecyclerContextMenuInfo(longPressPosition, longPressId);

            return super.showContextMenuForChild(originalView);
        }
        return false;
    }

    private void updateEmptyView() {
        if(emptyView != null && getAdapter() != null) {
            // For example, an adapter with 0 items on a VISIBLE list shows the empty view, while
            // an INVISIBLE list or any non-zero count hides it with GONE. Nothing happens until
            // both an empty view and an adapter are set.
            final boolean emptyViewVisible =
                    (getAdapter().getItemCount() == 0) && (getVisibility() == VISIBLE);

            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            // only switch on a state change, so the stored previous mode is not overwritten
            if(emptyViewVisible) {
                if(getOverScrollMode() != View.OVER_SCROLL_NEVER) {
                    setOverScrollMode(View.OVER_SCROLL_NEVER);
                }
            } else if(getOverScrollMode() == View.OVER_SCROLL_NEVER) {
                setOverScrollMode(previousOverscrollMode);
            }
        }
    }

}
