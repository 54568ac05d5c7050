/*
 * Builds embedded ad spaces for the ad servers that a predicate supplied by the caller accepts.
 * create asks the injected adapter factory for an IEmbeddedAdapter and wraps it in an
 * EmbeddedAdSpace named after the space configuration. setDebugMode passes the debug flag on to
 * that same adapter factory.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdSpace;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;

import kotlin.jvm.internal.Intrinsics;

public final class EmbeddedAdSpaceFactory implements IEmbeddedAdSpaceFactory {

  private final EmbeddedAdAdapterFactory adAdapterFactory;
  private final kotlin.jvm.functions.Function1<String, Boolean> applies;
  private boolean isDebug;

  public EmbeddedAdSpaceFactory(
      final EmbeddedAdAdapterFactory adAdapterFactory,
      final kotlin.jvm.functions.Function1<? super String, Boolean> applies) {
    Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
    Intrinsics.checkParameterIsNotNull(applies, "applies");
    this.adAdapterFactory = adAdapterFactory;
    // The cast only narrows the declared type: a function that accepts any supertype of String
    // also accepts every String that appliesFor passes.
    this.applies = (kotlin.jvm.functions.Function1<String, Boolean>) applies;
  }

  @Override
  public boolean appliesFor(final String adServer) {
    Intrinsics.checkParameterIsNotNull(adServer, "adServer");
    // Unboxing means a null result from the predicate throws a NullPointerException instead of
    // counting as false.
    return applies.invoke(adServer).booleanValue();
  }

  @Override
  public AdSpace create(final EmbeddedAdTargetConfig targetConfig, final AdSpaceConfiguration adConfig,
      final CustomSegmentProperties customSegmentProperties) {
    Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
    Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
    Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
    final IEmbeddedAdapter adapter = this.adAdapterFactory.create(targetConfig, adConfig,
        customSegmentProperties);
    // Each space gets its own new ObservableSupport, so observers registered on one space are not
    // shared with another.
    return new EmbeddedAdSpace(adapter, adConfig.getName(), targetConfig, new com.drabenex.ads.core.utils.ObservableSupport<>());
  }

  @Override
  public void setDebugMode(final boolean isDebug) {
    this.isDebug = isDebug;
    this.adAdapterFactory.setDebug(isDebug);
  }

}
