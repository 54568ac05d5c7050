/*
 * Feeds a list of game modes to a RecyclerView. Each row holder is built with the one shared click
 * listener and later bound to the mode at its position. Item count, binding and the classic-row
 * lookup all read whatever list is current. setGameModes only swaps that reference, so the next
 * count or bind sees the new list.
 */
package com.drabenex.dashboard.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.dashboard.domain.GameModeInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class GameModesAdapter extends RecyclerView.Adapter<GameModeViewHolder> {
    public GameModesAdapter(List<GameModeInfo> gameModes, Function1<? super GameModeInfo, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(gameModes, "gameModes");
        Intrinsics.checkParameterIsNotNull(listener, "clickListener");
        this.gameModes = gameModes;
        // The listener is stored once and given to every holder created below, so all rows report
        // to the same callback.
        this.clickListener = (Function1<GameModeInfo, Unit>) listener;
    }

    private List<GameModeInfo> gameModes;
    private final Function1<GameModeInfo, Unit> clickListener;

    public final List<GameModeInfo> getGameModes() {
        return gameModes;
    }

    public final void setGameModes(List<GameModeInfo> gameModes) {
        // Fails fast on null, so getItemCount and onBindViewHolder can rely on a list being
        // present.
        Intrinsics.checkParameterIsNotNull(gameModes, "<set-?>");
        this.gameModes = gameModes;
    }

    @Override
    public GameModeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        GameModeViewHolder viewHolder = new GameModeViewHolder(inflater, viewGroup);
        // The listener is attached once at creation rather than in onBindViewHolder, since it is
        // the same for every row and holders are reused across positions.
        viewHolder.setListener(this.clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( GameModeViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Position must lie within 0 to size minus 1 of the current list, or get throws.
        holder.setGameModeInfo(gameModes.get(position));
    }


    @Override
    public int getItemCount() {
        return gameModes.size();
    }

    /**
     * The row of the classic mode, or null when the list has none.
     */
    public final Integer getClassicPosition() {
        // Scans from the top and stops at the first match, so with classic modes at rows 1 and 3
        // it returns 1.
        for (int i = 0; i < gameModes.size(); i++) {
            if (gameModes.get(i).isClassicMode()) {
                return i;
            }
        }
        return null;
    }

    /**
     * A game mode row: it reports its clicks to the listener the adapter hands it.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays null until setListener is called.
         */
        private Function1<GameModeInfo, Unit> listener;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final Function1<GameModeInfo, Unit> getListener() {
            return listener;
        }

        public final void setListener(Function1<GameModeInfo, Unit> listener) {
            this.listener = listener;
        }
    }
}
