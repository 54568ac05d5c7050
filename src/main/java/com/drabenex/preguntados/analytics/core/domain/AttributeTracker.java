/*
 * Contract for recording a user attribute whose value is either a number or a string.
 */
package com.drabenex.preguntados.analytics.core.domain;

public interface AttributeTracker {
    void track(String category, long value);
    void track(String attribute, String value);
}
