/*
 * Vertical list view for the end-of-game winners. It sets its own linear layout when constructed,
 * and callers hand it the winner items and any item decorations afterwards.
 */
package com.drabenex.preguntados.trivialive.presentation.end.lost;

import com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerAdapter;
import com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerItem;
import com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerItemDecoration;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WinnersRecyclerView extends RecyclerView {
    public WinnersRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Top to bottom and not reversed, so callers need not set a layout manager.
        setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)));
    }

    // Applies default values for the arguments flagged in defaultsMask.
    public WinnersRecyclerView(Context context, AttributeSet attrs, int defStyle, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attrs with null and bit 4 replaces defStyle with 0. The one-argument
        // constructor passes 6, so both are defaulted; the two-argument one passes 4 and keeps
        // attrs.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public final void setWinners(List<WinnerItem> winners) {
        Intrinsics.checkParameterIsNotNull(winners, "winners");
        // Each call builds a fresh WinnerAdapter, replacing the previous list rather than updating
        // it.
        setAdapter((RecyclerView.Adapter) (new WinnerAdapter(winners)));
    }

    public final void addDecoration(WinnerItemDecoration itemDecorator) {
        Intrinsics.checkParameterIsNotNull(itemDecorator, "itemDecorator");
        // Decorations accumulate: each call adds one more, and none are removed here.
        this.addItemDecoration((RecyclerView.ItemDecoration) itemDecorator);
    }

    public WinnersRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public WinnersRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
