/*
 * Shows a list of matches in a RecyclerView and reports the id of the tapped match. Submitted
 * lists are diffed with MatchDiffUtil. Each bind fills the holder and replaces the row's click
 * handler with one tied to that row's match. The handler reads gameClickListener when the tap
 * happens, so the listener can be set or changed after the rows are bound.
 */
package com.drabenex.dashboard.presentation.matches.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.presentation.matches.model.UiMatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MatchesAdapter extends ListAdapter<UiMatch, MatchViewHolder> {

    private Function1<? super Long, Unit> gameClickListener;

    public MatchesAdapter() {
        super(MatchDiffUtil.INSTANCE);
    }

    public final Function1<Long, Unit> getGameClickListener() {
        return (Function1<Long, Unit>) this.gameClickListener;
    }

    public final void setGameClickListener(Function1<? super Long, Unit> gameClickListener) {
        this.gameClickListener = gameClickListener;
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The item comes from the list most recently submitted to the ListAdapter, at this adapter
        // position.
        UiMatch match = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(match, "match");
        holder.bind(match);
        // The handler is replaced on every bind because a recycled holder otherwise would still
        // report the id of the match it showed before.
        holder.itemView.setOnClickListener(v -> {
            Function1<Long, Unit> listener = getGameClickListener();
            if (listener != null) {
                listener.invoke(match.getId());
            }
        });
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_match, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new MatchViewHolder(view);
    }
}
