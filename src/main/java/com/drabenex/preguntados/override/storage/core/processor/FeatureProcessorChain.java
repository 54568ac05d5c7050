/*
 * Dispatches every feature in the given list, in list order, to each processor whose canProcess
 * accepts it, in processor list order. A feature that no processor accepts is skipped. The same
 * feature can be handled by more than one processor.
 */
package com.drabenex.preguntados.override.storage.core.processor;

import com.drabenex.preguntados.override.storage.core.domain.Feature;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeatureProcessorChain {

   private final List<FeatureProcessor> processors;

   // Collects the processors that accept the feature, then lets each of them process it.
   private final void processFeature(Feature feature) {
      // All matches are gathered before any process call runs. State changed by an earlier
      // processor therefore cannot alter which processors handle this same feature.
      List<FeatureProcessor> matching = new ArrayList<>();
      Iterator<FeatureProcessor> iterator = processors.iterator();

      FeatureProcessor processor;
      while(iterator.hasNext()) {
         processor = iterator.next();
         if (processor.canProcess(feature)) {
            matching.add(processor);
         }
      }

      iterator = matching.iterator();

      while(iterator.hasNext()) {
         processor = iterator.next();
         processor.process(feature);
      }

   }

   /**
    * An empty list does nothing. An exception from a processor stops the loop, so the remaining
    * features are not processed.
    */
   public final void process(List<Feature> features) {
      Intrinsics.checkParameterIsNotNull(features, "features");
      Iterator<Feature> iterator = features.iterator();

      while(iterator.hasNext()) {
         Feature feature = iterator.next();
         this.processFeature(feature);
      }

   }

   public FeatureProcessorChain(List<? extends FeatureProcessor> processors) {
      Intrinsics.checkParameterIsNotNull(processors, "processors");
      // The list is kept as passed, cast without a copy. The chain only reads it.
      this.processors = (List<FeatureProcessor>)processors;
   }
}
