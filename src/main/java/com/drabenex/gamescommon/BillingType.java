/*
 * Names the two billing back ends a purchase can use.
 */
package com.drabenex.gamescommon;

public enum BillingType {
    GOOGLE,
    AMAZON
}
