package com.drabenex.preguntados.facebooklink.v1.service;

import com.b.a.a.h;

import kotlin.text.StringsKt;

/**
 * Stateless shared predicate over tag strings, keyed on the "FB_POPUP" marker. test casts its
 * input, so a non-String fails.
 */
final class FacebookLinkABTestService$TagFilter<T> implements h {

  public static final FacebookLinkABTestService$TagFilter INSTANCE = new FacebookLinkABTestService$TagFilter();

  // Case-sensitive substring check (default arguments passed as mask 2).
  public final boolean containsFbPopup(String tag) {
    return StringsKt.b((CharSequence)tag, (CharSequence)"FB_POPUP", false, 2, (Object)null);
  }

  @Override
  public boolean test(Object value) {
    return this.containsFbPopup((String)value);
  }
}
