/*
 * Predicate that keeps a config tag only when it contains "SINGLE_BANNER". It filters the optional
 * tag in the single mode banner A/B check.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info;

import com.annimon.stream.function.Predicate;

import kotlin.text.StringsKt;

final class SingleModeBannerABTestService$TagFilter<T> implements Predicate {

  public static final SingleModeBannerABTestService$TagFilter INSTANCE = new SingleModeBannerABTestService$TagFilter();

  // Case-sensitive substring check.
  public final boolean containsSingleBanner(String tag) {
    return StringsKt.contains(tag, "SINGLE_BANNER", false);
  }

  @Override
  public boolean test(Object value) {
    // Non-String input throws ClassCastException.
    return this.containsSingleBanner((String)value);
  }
}
