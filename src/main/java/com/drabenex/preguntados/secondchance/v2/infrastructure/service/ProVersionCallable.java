/*
 * Stateless Callable, shared through one static instance, that reports whether the app is pro by
 * asking the AppVersion held in InstanceCache.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.service;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AppVersion;

import java.util.concurrent.Callable;

final class ProVersionCallable<V> implements Callable {
   public static final ProVersionCallable instance = new ProVersionCallable();

   @Override
   public Object call() {
      return this.isAppPro();
   }

   public final boolean isAppPro() {
      Object appVersion = InstanceCache.get(AppVersion.class);

      // The cached object is cast to AppVersion before isPro is called, and call boxes the boolean
      // result into a Boolean for the Single.
      return ((AppVersion)appVersion).isPro();
   }
}
