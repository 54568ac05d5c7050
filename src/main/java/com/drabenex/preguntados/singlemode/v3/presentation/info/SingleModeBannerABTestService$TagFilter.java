package com.drabenex.preguntados.singlemode.v3.presentation.info;

import com.b.a.a.h;

import kotlin.text.StringsKt;

/**
 * Stateless shared predicate over tag strings, keyed on the "SINGLE_BANNER" marker. test casts its
 * input, so a non-String fails.
 */
final class SingleModeBannerABTestService$TagFilter<T> implements h {

  public static final SingleModeBannerABTestService$TagFilter INSTANCE = new SingleModeBannerABTestService$TagFilter();

  // Case-sensitive substring check (default arguments passed as mask 2).
  public final boolean containsSingleBanner(String tag) {
    return StringsKt.b((CharSequence)tag, (CharSequence)"SINGLE_BANNER", false, 2, (Object)null);
  }

  @Override
  public boolean test(Object value) {
    return this.containsSingleBanner((String)value);
  }
}
