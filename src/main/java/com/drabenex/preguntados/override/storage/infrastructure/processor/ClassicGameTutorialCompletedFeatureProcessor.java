/*
 * Reacts to the feature named CLASSIC_GAME_TUTORIAL_FINISHED by marking five classic-game tutorial
 * keys as already shown through the injected TutorialManager. The matching is exact through
 * canProcess, and process checks it again, so any other feature leaves the tutorials untouched.
 */
package com.drabenex.preguntados.override.storage.infrastructure.processor;

import android.content.Context;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.override.storage.core.domain.Feature;
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessor;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameTutorialCompletedFeatureProcessor implements FeatureProcessor {
   /**
    * Injected by the factory and required to be non-null, so process can call it without further
    * checks.
    */
   private final TutorialManager tutorialManager;

   @Override
   public boolean canProcess(Feature feature) {
      Intrinsics.checkParameterIsNotNull(feature, "feature");
      return Intrinsics.areEqual((Object) feature.getName(), (Object) "CLASSIC_GAME_TUTORIAL_FINISHED");
   }

   @Override
   public void process(Feature feature) {
      Intrinsics.checkParameterIsNotNull(feature, "feature");
      if (!this.canProcess(feature)) {
         return;
      }

      // The context is fetched on every call rather than stored, so the processor holds no Android
      // context between uses.
      Context context = AndroidComponentsFactory.provideContext();
      // Each key is set separately, and none depends on another. A feature list that names this
      // feature twice just sets the same five keys again.
      this.tutorialManager.setTutorialShowed(context, "tutorial_new_game_button");
      this.tutorialManager.setTutorialShowed(context, "tutorial_spin");
      this.tutorialManager.setTutorialShowed(context, "is_showing_start_tutorial");
      this.tutorialManager.setTutorialShowed(context, "first_wrong_answer");
      this.tutorialManager.setTutorialShowed(context, "tutorial_opponent_selector");
      return;
   }

   public ClassicGameTutorialCompletedFeatureProcessor(TutorialManager tutorialManager) {
      super();
      Intrinsics.checkParameterIsNotNull(tutorialManager, "tutorialManager");
      this.tutorialManager = tutorialManager;
   }
}
