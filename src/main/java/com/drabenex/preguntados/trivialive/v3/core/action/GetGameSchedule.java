/*
 * Wraps the schedule repository's Maybe so that a schedule with a money reward passes only while
 * the money feature toggle is on. Any other schedule passes as is, and a filtered-out schedule
 * leaves the Maybe empty.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.repository.GameScheduleRepository;
import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService;

import io.reactivex.Maybe;
import io.reactivex.functions.Predicate;

public class GetGameSchedule {
    private final GameScheduleRepository gameScheduleRepository;
    private final ToggleService featureToggleService;

    public GetGameSchedule(GameScheduleRepository gameScheduleRepository,
                           ToggleService featureToggleService) {
        this.gameScheduleRepository = gameScheduleRepository;
        this.featureToggleService = featureToggleService;
    }

    private final boolean isMoneySupported() {
        return featureToggleService.isTriviaLiveMoneySupported();
    }

    public Maybe<GameSchedule> invoke() {
        Maybe<GameSchedule> gameSchedule = gameScheduleRepository.find()
                .filter(new Predicate<GameSchedule>() {
                    @Override
                    public final boolean test(GameSchedule it) {
                        // Reduces to !hasMoneyReward || isMoneySupported. For example, a money
                        // schedule with the toggle off yields false, so subscribers get completion
                        // with no value. The toggle is read for each emission, not at
                        // construction.
                        return !it.hasMoneyReward() || (it.hasMoneyReward() && isMoneySupported());
                    }
                });
        return gameSchedule;
    }
}
