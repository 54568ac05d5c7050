/*
 * Reacts to a tap on a league row's first chest by asking LeaguesAdapter to animate that chest,
 * show its pointer and list the first tier's rewards in the same row.
 * LeaguesAdapter.onBindViewHolder builds a new instance on every bind, so each listener holds the
 * holder and reward lists from the bind that created it.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league;

import android.view.View;

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;

import java.util.List;

final class FirstTierClickListener implements View.OnClickListener {
   final LeaguesAdapter.ViewHolder viewHolder;
   final LeaguesAdapter adapter;
   final LeagueInfo leagueInfo;
   final LeaguesAdapter.ViewHolder holder;
   final int position;
   final List firstTierRewards;
   final List secondTierRewards;
   final List thirdTierRewards;

   /**
    * onBindViewHolder passes the same holder as both viewHolder and holder.
    */
   FirstTierClickListener(LeaguesAdapter.ViewHolder viewHolder, LeaguesAdapter adapter, LeagueInfo leagueInfo, LeaguesAdapter.ViewHolder holder, int position, List firstTierRewards, List secondTierRewards, List thirdTierRewards) {
      super();
      this.viewHolder = viewHolder;
      this.adapter = adapter;
      this.leagueInfo = leagueInfo;
      this.holder = holder;
      this.position = position;
      this.firstTierRewards = firstTierRewards;
      this.secondTierRewards = secondTierRewards;
      this.thirdTierRewards = thirdTierRewards;
   }

   @Override
   public final void onClick(View view) {
      // showTierRewards highlights the chest first and then binds this list into the row's reward
      // views.
      this.adapter.showTierRewards(this.viewHolder, Tier.FIRST, this.firstTierRewards);
   }
}
