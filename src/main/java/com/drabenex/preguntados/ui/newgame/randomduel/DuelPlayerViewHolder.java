package com.drabenex.preguntados.ui.newgame.randomduel;

import android.widget.TextView;

import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;

/**
 * The views of a duel player's grid cell, kept in the cell's tag.
 */
class DuelPlayerViewHolder {

   private final ProfileFrameView avatarView;
   private final TextView playerName;

   DuelPlayerViewHolder(ProfileFrameView avatarView, TextView playerName) {
      this.avatarView = avatarView;
      this.playerName = playerName;
   }

   ProfileFrameView getAvatarView() {
      return avatarView;
   }

   TextView getPlayerName() {
      return playerName;
   }
}
