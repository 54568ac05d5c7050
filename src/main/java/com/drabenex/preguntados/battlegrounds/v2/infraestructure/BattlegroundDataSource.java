/*
 * Fetches one user's battlegrounds list and keeps a single cached request that every caller
 * shares. The list is emitted only when its finished tournaments are absent or all pass
 * FinishedTournamentResponseValidator.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure;

import io.reactivex.Single;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestBattlegroundsAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;

public class BattlegroundDataSource {

  private final long userId;

  private final RequestBattlegroundsAction requestBattlegroundsAction;

  private final FinishedTournamentResponseValidator validator;

  private Single<BattlegroundsListDTO> cachedBattlegroundsList;

  public BattlegroundDataSource(long userId,
      RequestBattlegroundsAction requestBattlegroundsAction) {
    this.userId = userId;
    this.requestBattlegroundsAction = requestBattlegroundsAction;
    this.validator = new FinishedTournamentResponseValidator();
  }

  public Single<BattlegroundsListDTO> requestBattlegroundsList() {
    // The request is built once and its result cached for later subscribers
    if (cachedBattlegroundsList == null) {
      // cache() comes before the filter, so one request is shared and replayed, failures included,
      // while the check reruns for each subscriber. An invalid list emits nothing, and
      // singleOrError then fails with NoSuchElementException.
      cachedBattlegroundsList = requestBattlegroundsAction.build(userId)
          .cache()
          .filter(this::hasValidFinishedTournaments)
          .singleOrError();
    }

    return cachedBattlegroundsList;
  }

  private boolean hasValidFinishedTournaments(BattlegroundsListDTO dto) {
    // A null list counts as valid, and an empty list passes because allMatch over no elements is
    // true.
    return dto.getFinishedTournaments() == null ||
        Stream.of(dto.getFinishedTournaments())
            .allMatch(validator::validate);
  }
}
