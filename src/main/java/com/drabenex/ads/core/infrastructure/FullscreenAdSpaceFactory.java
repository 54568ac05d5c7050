/*
 * Builds fullscreen ad spaces for the ad servers that the supplied predicate accepts. create
 * obtains an AdAdapter from the injected factory and wraps it in a FullscreenAdSpace named after
 * the space configuration. setDebugMode passes the flag on to that factory.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.FullscreenAdSpace;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenAdSpaceFactory{

   private final AdAdapterFactory adAdapterFactory;
   private final kotlin.jvm.functions.Function1<String, Boolean> applies;
   private boolean isDebug;
   public boolean appliesFor(String adServer) {
      Intrinsics.checkParameterIsNotNull(adServer, "adServer");
      // A null result from the predicate fails on unboxing rather than counting as false.
      return this.applies.invoke(adServer).booleanValue();
   }
   public final AdSpace create(FullscreenAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
      Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
      Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
      Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
      AdAdapter adapter = this.adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);
      // Unlike the embedded factory, this one hands no ObservableSupport to the space.
      return (AdSpace)(new FullscreenAdSpace(adapter, adConfig.getName(), targetConfig));
   }
   public final void setDebugMode(boolean isDebug) {
      this.isDebug = isDebug;
      this.adAdapterFactory.setDebug(isDebug);
   }
   public FullscreenAdSpaceFactory( AdAdapterFactory adAdapterFactory,  kotlin.jvm.functions.Function1<? super String, Boolean> applies) {
      Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
      Intrinsics.checkParameterIsNotNull(applies, "applies");
      this.adAdapterFactory = adAdapterFactory;
      // The cast only narrows the declared type, since a predicate over a supertype of String
      // accepts every String that appliesFor passes.
      this.applies = (kotlin.jvm.functions.Function1<String, Boolean>) applies;
   }
}
