/*
 * Supplies a one-entry map holding the owning BufferedAdapter's lifecycle counter under the key
 * lifecycle_counter.
 */
package com.drabenex.ads.core.space.domain.adapter;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;

final class LifecycleCounterProperties extends Lambda<Map<String, ? extends Integer>> implements Function0<Map<String, ? extends Integer>> {
  final CustomPropertiesApplier applier;

  LifecycleCounterProperties(CustomPropertiesApplier applier) {
    super(0);
    this.applier = applier;
  }

  public final Map<String, Integer> invoke() {
    // The counter is read on each invoke, not at construction, so later increments show up.
    return MapsKt.mapOf(TuplesKt.to("lifecycle_counter", this.applier.adapter.lifecycleCounter));
  }
}
