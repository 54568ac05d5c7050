/*
 * Thin action that passes an attribute name and either a numeric or a text value straight to the
 * attribute tracker, with no checks or conversion.
 */
package com.drabenex.preguntados.analytics.core.actions;

import com.drabenex.preguntados.analytics.core.domain.AttributeTracker;

public final class TrackAttribute {

  private final AttributeTracker attributesTracker;

  public TrackAttribute(AttributeTracker attributesTracker) {
    this.attributesTracker = attributesTracker;
  }

  public final void invoke(String attributeName, long value) {
    this.attributesTracker.track(attributeName, value);
  }

  public final void invoke(String attributeName, String value) {
    this.attributesTracker.track(attributeName, value);
  }
}
