/*
 * Supplies one grid cell per duel player, showing the player's avatar and first name, with cells
 * recycled through a view holder stored as the view's tag.
 */
package com.drabenex.preguntados.ui.newgame.randomduel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.pro.R;

import java.util.List;

public class DuelPlayerGridAdapter extends BaseAdapter {
   private List<DuelPlayerDTO> players;
   private LayoutInflater inflater;

   DuelPlayerGridAdapter(Context context, List<DuelPlayerDTO> players) {
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.players = players;
   }

   @Override
   public int getCount() {
      return players.size();
   }

   @Override
   public Object getItem(int position) {
      return players.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Row ids are the players' own ids, not positions.
      return players.get(position).getId();
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ProfileFrameView avatarView;
      TextView playerName;
      // A fresh cell is inflated and its two widgets are looked up once; a recycled cell takes
      // them from its DuelPlayerViewHolder tag.
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.player_grid_adapter, parent, false);
         avatarView = convertView.findViewById(R.id.player_image);
         playerName = convertView.findViewById(R.id.player_name);
         // if it's not recycled, initialize some attributes
         convertView.setTag(new DuelPlayerViewHolder(avatarView, playerName));
      } else {
         DuelPlayerViewHolder tag = (DuelPlayerViewHolder) convertView.getTag();
         avatarView = tag.getAvatarView();
         playerName = tag.getPlayerName();
      }
      DuelPlayerDTO player = players.get(position);
      avatarView.display(PlayerViewModelFactoryProvider.provide().create(player));
      // Only the text before the first space is shown: "Ana Maria" gives "Ana", while a name
      // starting with a space gives an empty label.
      playerName.setText(player.getName().split(" ")[0]);
      return convertView;
   }
}
