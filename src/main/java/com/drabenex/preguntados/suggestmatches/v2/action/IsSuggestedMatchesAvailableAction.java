/*
 * Decides whether suggested matches may be offered right now. Each call reads four live values
 * from their services: the lives count, the number of active matches, the elapsed time and the
 * current level. It wraps each value in its own condition object and lets the injected criteria
 * judge them together. Nothing is cached, so two calls can give different answers as the
 * underlying values change.
 */
package com.drabenex.preguntados.suggestmatches.v2.action;

import com.drabenex.preguntados.suggestmatches.v2.domain.ActiveMatchesCondition;
import com.drabenex.preguntados.suggestmatches.v2.domain.ElapsedTimeCondition;
import com.drabenex.preguntados.suggestmatches.v2.domain.LevelCondition;
import com.drabenex.preguntados.suggestmatches.v2.domain.LivesCondition;
import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedMatchesCriteria;
import com.drabenex.preguntados.suggestmatches.v2.service.ActiveMatchesService;
import com.drabenex.preguntados.suggestmatches.v2.service.CurrentLevelService;
import com.drabenex.preguntados.suggestmatches.v2.service.ElapsedTimeService;
import com.drabenex.preguntados.suggestmatches.v2.service.LivesService;

import kotlin.jvm.internal.Intrinsics;

public class IsSuggestedMatchesAvailableAction {

    private final SuggestedMatchesCriteria suggestedMatchesCriteria;
    private LivesService livesService;
    private final ActiveMatchesService activeMatchesService;
    private final ElapsedTimeService elapsedTimeService;
    private final CurrentLevelService currentLevelService;

    public IsSuggestedMatchesAvailableAction(SuggestedMatchesCriteria suggestedMatchesCriteria, LivesService livesService,
                                             ActiveMatchesService activeMatchesService, ElapsedTimeService elapsedTimeService,
                                             CurrentLevelService currentLevelService) {
        // Each dependency is checked for null up front. A missing service therefore fails at
        // construction with an exception naming the parameter, not later inside execute.
        Intrinsics.checkParameterIsNotNull(suggestedMatchesCriteria, "suggestedMatchesCriteria");
        Intrinsics.checkParameterIsNotNull(livesService, "livesService");
        Intrinsics.checkParameterIsNotNull(activeMatchesService, "activeMatchesService");
        Intrinsics.checkParameterIsNotNull(elapsedTimeService, "elapsedTimeService");
        Intrinsics.checkParameterIsNotNull(currentLevelService, "currentLevelService");
        this.suggestedMatchesCriteria = suggestedMatchesCriteria;
        this.livesService = livesService;
        this.activeMatchesService = activeMatchesService;
        this.elapsedTimeService = elapsedTimeService;
        this.currentLevelService = currentLevelService;
    }

    /**
     * Queries the services again on every call. The result is whatever
     * SuggestedMatchesCriteria.applies returns for the four freshly built conditions.
     */
    public final boolean execute() {
        LivesCondition livesCondition = new LivesCondition(livesService.findLivesCount());
        ActiveMatchesCondition activeMatchesCondition = new ActiveMatchesCondition(activeMatchesService.findMatchesCount());
        ElapsedTimeCondition elapsedTimeCondition = new ElapsedTimeCondition(elapsedTimeService.findElapsedTime());
        LevelCondition levelCondition = new LevelCondition(currentLevelService.findCurrentLevel());
        return suggestedMatchesCriteria.applies(livesCondition, activeMatchesCondition, elapsedTimeCondition, levelCondition);
    }

}
