/*
 * The per-item function behind BufferedAdapter.setCustomProperties. It gives each chained adapter
 * the caller's tracking properties, extended with that item's buffer index, the owning adapter's
 * id and a lifecycle counter supplier.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.space.domain.CustomTrackingProperties;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CustomPropertiesApplier extends Lambda implements Function1 {
  final BufferedAdapter adapter;
  final CustomTrackingProperties customTrackingProperties;

  CustomPropertiesApplier(BufferedAdapter adapter, CustomTrackingProperties trackingProperties) {
    super(1);
    this.adapter = adapter;
    this.customTrackingProperties = trackingProperties;
  }

  public final void applyCustomProperties(@NotNull AdapterChainItem it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // For the item at buffer index 1, this adds buffer=1 and adapter_id set to the owner's id.
    // lifecycle_counter comes from a function rather than a fixed value.
    it.getAdapter().setCustomProperties(customTrackingProperties
        .plus(CustomTrackingProperties.Companion.from(TuplesKt.to("buffer", Integer.valueOf(it.getBufferIndex()))))
        .plus(CustomTrackingProperties.Companion.from(TuplesKt.to("adapter_id", adapter.getAdapterId())))
        .plus(CustomTrackingProperties.Companion.from(new LifecycleCounterProperties(this))));
  }

  public Object invoke(Object item) {
    this.applyCustomProperties((AdapterChainItem) item);
    return Unit.INSTANCE;
  }
}
