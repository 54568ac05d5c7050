/*
 * A view event type, with Hidden as its only value.
 */
package com.drabenex.piggybank.v1.presentation;

public enum ViewEventType {
    Hidden
}
