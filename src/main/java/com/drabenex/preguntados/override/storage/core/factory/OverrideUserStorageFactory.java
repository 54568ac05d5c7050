/*
 * Wires an OverrideUserStorage from concrete parts: a Retrofit client for the override endpoint
 * wrapped in ApiFeatureRepository, and a chain of two processors. The tutorial-completed processor
 * receives a TutorialManager from TutorialManagerFactory. Each call to createOverrideUserStorage
 * builds a new repository and a new chain, so callers should keep the result rather than
 * rebuilding it per use.
 */
package com.drabenex.preguntados.override.storage.core.factory;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.override.storage.core.action.OverrideUserStorage;
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessor;
import com.drabenex.preguntados.override.storage.core.processor.FeatureProcessorChain;
import com.drabenex.preguntados.override.storage.infrastructure.processor.ClassicGameTurnFinishedFeatureProcessor;
import com.drabenex.preguntados.override.storage.infrastructure.processor.ClassicGameTutorialCompletedFeatureProcessor;
import com.drabenex.preguntados.override.storage.infrastructure.repository.ApiFeatureRepository;
import com.drabenex.preguntados.override.storage.infrastructure.repository.FeatureRepositoryClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OverrideUserStorageFactory {
   public static final OverrideUserStorageFactory INSTANCE = new OverrideUserStorageFactory();

   private OverrideUserStorageFactory() {}

   private final FeatureProcessorChain createProcessorChain() {
      // Array order becomes chain order. A feature matched by several processors is handled in
      // this order, but the two processors here accept different names, so each feature reaches at
      // most one of them.
      FeatureProcessor[] processors = new FeatureProcessor[2];
      processors[0] = new ClassicGameTurnFinishedFeatureProcessor();
      TutorialManager tutorialManager = TutorialManagerFactory.create();
      Intrinsics.checkExpressionValueIsNotNull(tutorialManager, "TutorialManagerFactory.create()");
      processors[1] = new ClassicGameTutorialCompletedFeatureProcessor(tutorialManager);
      // listOf over the array gives a fixed-size list, so the chain cannot gain processors after
      // construction through this reference.
      List list = CollectionsKt.listOf(processors);
      return new FeatureProcessorChain(list);
   }

   private final FeatureRepositoryClient createFeatureRepositoryClient() {
      // createClient returns Object here, so the result is checked for null and cast to the
      // interface. The client uses the default exception mapper and the application context from
      // AndroidComponentsFactory.
      Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), FeatureRepositoryClient.class);
      Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…sitoryClient::class.java)");
      return (FeatureRepositoryClient)client;
   }

   public static final OverrideUserStorage createOverrideUserStorage() {
      return new OverrideUserStorage(new ApiFeatureRepository(INSTANCE.createFeatureRepositoryClient()), INSTANCE.createProcessorChain());
   }
}
