/*
 * Kinds of view events; the only value defined here is Hidden.
 */
package com.drabenex.piggybank.presentation;

public enum ViewEventType {
    Hidden
}
