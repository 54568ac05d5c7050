/*
 * Feeds LadderSection items into a RecyclerView: ListAdapter diffs each submitted list with
 * LadderSectionDiffCallback, and each row is a LadderSectionViewHolder that binds one section.
 */
package com.drabenex.preguntados.ladder.presentation.progress;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

public final class LadderSectionAdapter extends ListAdapter<LadderSection, LadderSectionViewHolder> {

    public LadderSectionAdapter() {
        super(new LadderSectionDiffCallback());
    }

    @Override
    public void onBindViewHolder(LadderSectionViewHolder holder, int position) {
        LadderSection item = getItem(position);
        holder.bind(item);
    }

    @Override
    public LadderSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder kind.
        Context context = parent.getContext();
        return new LadderSectionViewHolder(context);
    }
}
