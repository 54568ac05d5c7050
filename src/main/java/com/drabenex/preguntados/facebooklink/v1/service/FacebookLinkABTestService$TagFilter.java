/*
 * Predicate that keeps a config tag only when it contains "FB_POPUP". It filters the optional tag
 * during the Facebook link A/B check.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

import com.annimon.stream.function.Predicate;

import kotlin.text.StringsKt;

final class FacebookLinkABTestService$TagFilter<T> implements Predicate {

  public static final FacebookLinkABTestService$TagFilter INSTANCE = new FacebookLinkABTestService$TagFilter();

  // Case-sensitive substring check (ignoreCase false).
  public final boolean containsFbPopup(String tag) {
    return StringsKt.contains((CharSequence)tag, (CharSequence)"FB_POPUP", false);
  }

  @Override
  public boolean test(Object value) {
    // The cast throws ClassCastException for anything but a String.
    return this.containsFbPopup((String)value);
  }
}
