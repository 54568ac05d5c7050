/*
 * Reacts to the feature named FIRST_CLASSIC_GAME_TURN_FINISHED by recording, through the game user
 * events, that the user has finished a classic game turn.
 */
package com.drabenex.preguntados.override.storage.infrastructure.processor;

import com.drabenex.preguntados.override.storage.core.domain.Feature;
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessor;
import com.drabenex.preguntados.user.events.GameUserEventsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameTurnFinishedFeatureProcessor implements FeatureProcessor {

   @Override
   public boolean canProcess(Feature feature) {
      Intrinsics.checkParameterIsNotNull(feature, "feature");
      // areEqual compares with equals, so the match is exact and case-sensitive; a null name gives
      // false.
      return Intrinsics.areEqual((Object) feature.getName(), (Object) "FIRST_CLASSIC_GAME_TURN_FINISHED");
   }

   @Override
   public void process(Feature feature) {
      Intrinsics.checkParameterIsNotNull(feature, "feature");
      // This repeats the check so that a direct call outside the chain with any other feature does
      // nothing.
      if (!canProcess(feature)) {
         return;
      } else {
         GameUserEventsFactory.getGameUserEvents().saveUserFinishedAClassicGameTurn();
      }
   }
}
