/*
 * Holds one ladder row and copies a LadderSection's chest visibility, target text and chest type
 * onto the row's MilestoneView.
 */
package com.drabenex.preguntados.ladder.presentation.progress;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ladder.R;

public final class LadderSectionViewHolder extends RecyclerView.ViewHolder {

    public LadderSectionViewHolder(Context context) {
        // Inflated with no parent, so the layout's root gets no layout params from a parent at
        // this point.
        super(View.inflate(context, R.layout.view_ladder_section, null));
    }

    public final void bind(LadderSection item) {
        View itemView = this.itemView;
        // Looked up again on every bind rather than cached.
        MilestoneView ladderSectionMilestone = (MilestoneView) itemView.findViewById(R.id.ladderSectionMilestone);
        // GONE, so a hidden chest takes up no space.
        ladderSectionMilestone.setVisibility(item.getShowChest() ? View.VISIBLE : View.GONE);
        ladderSectionMilestone.setTarget(item.getTargetScoreText());
        ladderSectionMilestone.setChestType(item.getChestType());
    }
}
