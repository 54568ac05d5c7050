/*
 * Turns the cached battlegrounds list into domain FinishedTournament objects. find takes the data
 * source's Single, treats a missing finished list as empty, and maps each response into a
 * FinishedTournament. Responses that the constructor rejects are logged through ExceptionLogger
 * and dropped instead of failing the Single. Errors from the data source, including a list that
 * failed its validation, reach the subscriber unchanged.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure;

import io.reactivex.Single;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;
import com.drabenex.preguntados.battlegrounds.v2.core.repository.RecentFinishedTournaments;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.FinishedTournamentResponse;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.Collections;
import java.util.List;

public class RecentFinishedTournamentsApi implements RecentFinishedTournaments {

  private final BattlegroundDataSource dataSource;

  private final ExceptionLogger logger;

  public RecentFinishedTournamentsApi(BattlegroundDataSource dataSource, ExceptionLogger logger) {
    this.dataSource = dataSource;
    this.logger = logger;
  }

  @Override
  public Single<List<FinishedTournament>> find() {
    return dataSource.requestBattlegroundsList()
        .map(RecentFinishedTournamentsApi::getFinishedTournamentsOptional)
        .map(RecentFinishedTournamentsApi::unwrapFinishedTournaments)
        .map(this::toFinishedTournaments);
  }

  private static Optional getFinishedTournamentsOptional(BattlegroundsListDTO dto) throws Exception {
    return Optional.ofNullable(dto.getFinishedTournaments());
  }

  private static List unwrapFinishedTournaments(Optional finishedTournaments) throws Exception {
    // The raw Optional and List types bridge the untyped steps, and the cast relies on the list
    // holding FinishedTournamentResponse items, as the next map expects.
    return (List) finishedTournaments.orElse(Collections.emptyList());
  }

  // Invalid responses are logged and left out of the result
  private List<FinishedTournament> toFinishedTournaments(
      List<FinishedTournamentResponse> finishedTournamentList) {
    return Stream.of(finishedTournamentList)
        .map(this::toFinishedTournament)
        .filter(RecentFinishedTournamentsApi::isPresent)
        .toList();
  }

  private FinishedTournament toFinishedTournament(FinishedTournamentResponse response)
      throws InvalidFinishedTournamentException {
    try {
      // A response with mode TOWER fails the mode check and is logged and skipped, while one with
      // mode "ranking" and status "won" is kept, since matching ignores case.
      return new FinishedTournament(response.getBattlegroundId(),
          response.getReward()
              .getQuantity(), response.getMode(), response.getFinishStatus());
    } catch (IllegalArgumentException e) {
      logger.log(new InvalidFinishedTournamentException(e));
      // null marks a rejected response so that the filter in toFinishedTournaments can drop it;
      // only IllegalArgumentException is caught.
      return null;
    }
  }

  private static boolean isPresent(FinishedTournament finishedTournament) {
    return finishedTournament != null;
  }
}
