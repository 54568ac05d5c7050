/*
 * Builds a deferred RxJava Completable that fetches the user's overridden features and applies
 * them locally. The repository is asked for a list of features. Any fetch error is logged and
 * turned into an empty completion. A received list is then passed through ProcessFeaturesFunction
 * back into processFeatures, which hands it to the processor chain. Nothing is fetched until the
 * returned Completable is subscribed.
 */
package com.drabenex.preguntados.override.storage.core.action;

import com.drabenex.preguntados.override.storage.core.domain.Feature;
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessorChain;
import com.drabenex.preguntados.override.storage.infrastructure.repository.ApiFeatureRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OverrideUserStorage {

   private final ApiFeatureRepository overridingPreferencesService;
   private final FeatureProcessorChain processorChain;

   public OverrideUserStorage(ApiFeatureRepository overridingPreferencesService,
         FeatureProcessorChain processorChain) {
      Intrinsics.checkParameterIsNotNull(overridingPreferencesService, "overridingPreferencesService");
      Intrinsics.checkParameterIsNotNull(processorChain, "processorChain");
      this.overridingPreferencesService = overridingPreferencesService;
      this.processorChain = processorChain;
   }

   /**
    * Package-private so that ProcessFeaturesFunction can call it once the list has arrived.
    */
   final void processFeatures(List<Feature> features) {
      processorChain.process(features);
   }

   // Fetches the overridden features, logs and swallows errors, then runs them through the processor chain.
   public final Completable invoke() {
      // If the fetch fails or yields no list, flatMapCompletable completes without calling the
      // chain, so subscribers never see an error from this step.
      Completable b_ = overridingPreferencesService.get().onErrorComplete(LoggingErrorPredicate.INSTANCE).flatMapCompletable(new ProcessFeaturesFunction(this));
      Intrinsics.checkExpressionValueIsNotNull(b_, "overridingPreferencesSer…ures) }\n                }");
      return b_;
   }
}
