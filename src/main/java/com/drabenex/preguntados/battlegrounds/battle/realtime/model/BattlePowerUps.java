/*
 * Implements PowerUps over the battle currently held by GetCurrentBattleRepository. Both find and
 * all fetch that battle again on each call and block the calling thread until the repository emits
 * it.
 */
package com.drabenex.preguntados.battlegrounds.battle.realtime.model;

import io.reactivex.schedulers.Schedulers;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUps;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.GetCurrentBattleRepository;

import java.util.List;

public class BattlePowerUps implements PowerUps {

    private final GetCurrentBattleRepository getCurrentBattleRepository;

    public BattlePowerUps(final GetCurrentBattleRepository getCurrentBattleRepository) {
        this.getCurrentBattleRepository = getCurrentBattleRepository;
    }

    /**
     * Returns the first power-up whose name equals the requested one, or an empty Optional if none
     * matches.
     */
    @Override
    public Optional<PowerUp> find(final PowerUp.Name name) {
        return Stream.of(currentBattle().getPowerUps())
                .filter(powerUp -> powerUp.name().equals(name))
                .findFirst();
    }

    @Override
    public List<PowerUp> all() {
        return currentBattle().getPowerUps();
    }

    /**
     * Subscribes on the io scheduler and waits for the first emitted battle. blockingFirst throws
     * if the source completes without emitting anything.
     */
    private Battle currentBattle() {
        return getCurrentBattleRepository.getActualBattle().subscribeOn(Schedulers.io()).blockingFirst();
    }
}
