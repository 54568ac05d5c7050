/*
 * Adapts a feature list into a Completable for flatMapCompletable in OverrideUserStorage. Building
 * the Completable does not process anything. The chain runs inside fromAction only when that
 * Completable is subscribed, and any exception from a processor becomes that Completable's error.
 */
package com.drabenex.preguntados.override.storage.core.action;

import com.drabenex.preguntados.override.storage.core.domain.Feature;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ProcessFeaturesFunction<T, R> implements Function {

   final OverrideUserStorage overrideUserStorage;

   public final Completable apply(List<Feature> features) {
      Intrinsics.checkParameterIsNotNull(features, "features");
      return Completable.fromAction(new Action() {
         @Override
         public final void run() {
            List list = features;
            Intrinsics.checkExpressionValueIsNotNull(list, "features");
            overrideUserStorage.processFeatures(list);
         }
      });
   }

   @Override
   public Object apply(Object o) {
      // Raw bridge used by RxJava; a value that is not a List fails here with ClassCastException.
      return apply((List)o);
   }

   ProcessFeaturesFunction(OverrideUserStorage storage) {
      overrideUserStorage = storage;
   }
}
