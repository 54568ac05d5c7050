/*
 * Holds the classic-mode row: it inflates that row's layout and, on a tap, reports the classic
 * GameModeInfo to the listener supplied by the base holder.
 */
package com.drabenex.dashboard.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.domain.GameModeInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClassicViewHolder extends GameModesAdapter.ViewHolder {

    public ClassicViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates first, so the View constructor receives a ready item view.
        this(inflateItemView(inflater, parent));
    }

    public ClassicViewHolder(View view) {
        super(view);
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The listener is read at click time, so one set after construction is used; while
                // it is null, a tap does nothing.
                Function1 listener = getListener();
                if (listener != null) {
                    // Always sends the classic mode, not any data bound to this row.
                    listener.invoke(GameModeInfo.Companion.getClassic());
                }

            }
        });
    }

    private static View inflateItemView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the parent only supplies layout params; RecyclerView
        // attaches the view itself.
        View returnable = inflater.inflate(R.layout.item_classic_mode, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(returnable, "inflater.inflate(R.layou…lassic_mode,parent,false)");
        return returnable;
    }
}
