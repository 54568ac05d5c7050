/*
 * Three-valued badge state passed to the mini-shop tracking call.
 */
package com.drabenex.piggybank.core.domain.tracker;

public enum BadgeType {
    NONE,PARTIAL,FULL
}
