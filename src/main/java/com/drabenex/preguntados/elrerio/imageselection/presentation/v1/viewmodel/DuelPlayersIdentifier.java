/*
 * Splits a duel's player list into the session player and the opponent. "me" is the first player
 * whose id equals the session's player id, and the opponent is the first player not equal to me.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel;

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player;
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class DuelPlayersIdentifier
{
  private final SessionInfoProvider sessionInfoProvider;

  public DuelPlayersIdentifier(SessionInfoProvider sessionInfoProvider)
  {
    super();
    this.sessionInfoProvider = sessionInfoProvider;
  }

  public final DuelPlayers identifyFrom(List<Player> players)
  {
    Player me = null;
    try
    {
      for (Player player : players)
      {
        if (Objects.equals(player.getId(), this.sessionInfoProvider.getPlayerId()))
        {
          me = player;
          break;
        }
      }
    }
    catch (Throwable e)
    {
      // Any failure while looking up the session player counts as the player being absent
      me = null;
    }

    // An empty list, or one without the session's id, ends here with IllegalArgumentException.
    if (me == null)
    {
      throw new IllegalArgumentException("Session user must be present in players list");
    }

    // For example, players [A, B] with the session id of B give me = B and opponent = A. A list
    // holding only B throws NoSuchElementException below.
    for (Player opponent : players)
    {
      if (!Objects.equals(opponent, me))
      {
        return new DuelPlayers(me, opponent);
      }
    }
    throw new NoSuchElementException("Collection contains no element matching the predicate.");
  }
}
