/*
 * Turns the API's list of names into Feature objects, keeping their order. Duplicate names are
 * kept, so the chain processes that feature once per occurrence.
 */
package com.drabenex.preguntados.override.storage.infrastructure.repository;

import com.drabenex.preguntados.override.storage.core.domain.Feature;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// Maps the feature names returned by the API to Feature objects.
final class FeatureNameMapper<T, R> implements Function {

   public static final FeatureNameMapper INSTANCE = new FeatureNameMapper();

   public final List<Feature> apply(List<String> names) {
      Intrinsics.checkParameterIsNotNull(names, "it");
      // The capacity is the list's size when it is a Collection, otherwise 10. For example, three
      // names give capacity 3.
      ArrayList<Feature> features = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) names, 10));

      for (String name : names) {
         features.add(new Feature(name));
      }

      return features;
   }

   @Override
   public Object apply(Object value) {
      // Raw bridge used by map; a value that is not a List throws ClassCastException.
      return this.apply((List)value);
   }
}
