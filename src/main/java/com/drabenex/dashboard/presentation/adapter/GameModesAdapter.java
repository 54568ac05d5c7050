package com.drabenex.dashboard.presentation.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.dashboard.domain.GameModeInfo;

import java.util.List;

import l.f0.c.l_2;
import l.f0.d.m_2;
import l.y;

/**
 * Shows one holder per GameModeInfo and hands every holder the same click listener.
 */
public final class GameModesAdapter extends RecyclerView.Adapter<GameModeViewHolder> {
    public GameModesAdapter(List<GameModeInfo> gameModes, l_2<? super GameModeInfo, y> listener) {
        m_2.b(gameModes, "gameModes");
        m_2.b(listener, "clickListener");
        // The caller's list is stored without copying, so later changes to it show up on the next
        // bind or count.
        this.gameModes = gameModes;
        this.clickListener = (l_2<GameModeInfo, y>) listener;
    }

    private List<GameModeInfo> gameModes;
    private final l_2<GameModeInfo, y> clickListener;

    public final List<GameModeInfo> getGameModes() {
        return gameModes;
    }

    /**
     * Swapping the list does not notify the adapter; the caller has to trigger the refresh.
     */
    public final void setGameModes(List<GameModeInfo> gameModes) {
        m_2.b(gameModes, "<set-?>");
        this.gameModes = gameModes;
    }

    @Override
    public GameModeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        m_2.b(viewGroup, "parent");

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        m_2.a(inflater, "inflater");
        GameModeViewHolder viewHolder = new GameModeViewHolder(inflater, viewGroup);
        viewHolder.setListener(this.clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( GameModeViewHolder holder, int position) {
        m_2.b(holder, "holder");
        holder.setGameModeInfo(gameModes.get(position));
    }


    @Override
    public int getItemCount() {
        return gameModes.size();
    }
}
