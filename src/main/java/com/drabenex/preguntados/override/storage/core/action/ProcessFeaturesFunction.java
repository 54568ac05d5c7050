package com.drabenex.preguntados.override.storage.core.action;

import com.drabenex.preguntados.override.storage.core.domain.Feature;

import f.b.b_2;
import f.b.j0.a_2;
import f.b.j0.n;

import g.f0.d.m;

import java.util.List;

/**
 * Turns a fetched feature list into a deferred step that passes the list to the storage's
 * processor chain.
 */
final class ProcessFeaturesFunction<T, R> implements n {

   final OverrideUserStorage overrideUserStorage;

   public final b_2 apply(List<Feature> features) {
      m.b(features, "features");
      // The list is only processed when run() is invoked, not when apply is called.
      return b_2.e(new a_2() {
         @Override
         public final void run() {
            List list = features;
            m.a(list, "features");
            overrideUserStorage.processFeatures(list);
         }
      });
   }

   /**
    * This untyped bridge is required by the interface. A non-List argument fails with
    * ClassCastException.
    */
   @Override
   public Object apply(Object o) {
      return apply((List)o);
   }

   ProcessFeaturesFunction(OverrideUserStorage storage) {
      overrideUserStorage = storage;
   }
}
