/*
 * Feeds one game's duel data to the confirmation view and passes the same game back when play is
 * pressed.
 */
package com.drabenex.preguntados.ui.newgame.randomduel;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.datasource.dto.GameDTO;

public class ConfirmDuelPresenter implements ConfirmDuelContract.Presenter {
   private final ConfirmDuelContract.View view;
   private final GameDTO game;
   private final AppUser user;

   public ConfirmDuelPresenter(ConfirmDuelContract.View view, GameDTO game, AppUser user) {
      this.view = view;
      this.game = game;
      this.user = user;
   }

   public void onPlayPressed() {
      view.showDuelAccepted(game);
   }

   public void onViewAvailable() {
      view.showDuelInfo(game.getMaxReward(), game.numberOfDuelPlayers());
      // Dual duels show the user against the first opponent, which must be present and an
      // IUserPopulable; any other duel lists all duel players.
      if (game.isDualGameDuel()) {
         view.showDualPlayers(user, (IUserPopulable) game.getFirstOpponent().get());
      } else {
         view.showPlayers(game.getDuelPlayers());
      }
   }
}
