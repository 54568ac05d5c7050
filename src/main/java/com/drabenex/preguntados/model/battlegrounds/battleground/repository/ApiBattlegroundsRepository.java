/*
 * Fetches the battleground list from the data source and turns each entry into a Battleground
 * through the factory. The results go into a map keyed by battleground id. The fetch is moved onto
 * the shared schedulers before the mapping, so the conversion runs on whatever thread those
 * schedulers choose. An entry the factory rejects is logged and dropped, so one bad entry does not
 * fail the whole list.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.BattlegroundDataSource;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.BattlegroundFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.InvalidBattlegroundException;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.LinkedHashMap;

public class ApiBattlegroundsRepository implements BattlegroundsRepository {

    private final BattlegroundDataSource battlegroundDataSource;

    private final BattlegroundFactory battlegroundFactory;

    private final ExceptionLogger exceptionLogger;

    public ApiBattlegroundsRepository(BattlegroundDataSource battlegroundDataSource, BattlegroundFactory battlegroundFactory, ExceptionLogger exceptionLogger) {
        this.battlegroundDataSource = battlegroundDataSource;
        this.battlegroundFactory = battlegroundFactory;
        this.exceptionLogger = exceptionLogger;
    }

    @Override
    public Observable<LinkedHashMap<Long, Battleground>> requestBattlegrounds() {
        return battlegroundDataSource.requestBattlegroundsList().toObservable()
                .compose(RXUtils.<BattlegroundsListDTO>applySchedulers())
                .map((BattlegroundsListDTO battlegroundsListDTO) -> {
                    // LinkedHashMap keeps the server's order, and its capacity is the entry count;
                    // an empty list yields an empty map.
                    LinkedHashMap<Long, Battleground> battlegrounds = new LinkedHashMap<>(battlegroundsListDTO.getBattlegrounds().size());
                    for (BattlegroundDTO battleground : battlegroundsListDTO.getBattlegrounds()) {
                        try {
                            // The key is the id of the created battleground. If two entries share
                            // an id, the later value replaces the earlier one but keeps the first
                            // one's position in the iteration order.
                            battlegrounds.put(battlegroundFactory.createFrom(battleground).getId(), battlegroundFactory.createFrom(battleground));
                        } catch (InvalidBattlegroundException e) {
                            exceptionLogger.log(e);
                        }
                    }
                    return battlegrounds;
                });
    }
}
