/*
 * A vertical list of winners. Every constructor path ends in the three-argument constructor, which
 * installs a vertical LinearLayoutManager, and each call to showWinners puts a new WinnerAdapter
 * over the given list.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WinnersRecyclerView extends RecyclerView {
    public final void addDecorator(WinnerItemDecoration itemDecorator) {
        Intrinsics.checkParameterIsNotNull(itemDecorator, "itemDecorator");
        this.addItemDecoration(itemDecorator);
    }

    public final void showWinners(List<WinnerItem> winners) {
        Intrinsics.checkParameterIsNotNull(winners, "winners");
        // Replaces any earlier adapter, so each call shows only the newest list.
        this.setAdapter(new WinnerAdapter(winners));
    }

    public WinnersRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in top-to-bottom order.
        this.setLayoutManager(new LinearLayoutManager(context, 1, false));
    }

    // Falls back to the default attrs and style for the arguments flagged in mask.
    public WinnersRecyclerView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 keeps attrs and sets defStyle to 0, while mask 6 sets attrs to null
        // and defStyle to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public WinnersRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public WinnersRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }
}
