/*
 * Splits the duel confirmation screen into a passive view, which shows reward and players, and a
 * presenter that reacts to the view becoming ready and to the play button.
 */
package com.drabenex.preguntados.ui.newgame.randomduel;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;

import java.util.List;

public interface ConfirmDuelContract {

   public interface View {

      void showDuelInfo(int reward, int challengers);

      void showDualPlayers(AppUser user, IUserPopulable opponent);

      void showPlayers(List<DuelPlayerDTO> players);

      void showDuelAccepted(GameDTO game);
   }

   public interface Presenter {

      void onPlayPressed();

      void onViewAvailable();
   }
}
