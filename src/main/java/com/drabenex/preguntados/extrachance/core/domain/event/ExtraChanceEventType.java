/*
 * Names the four kinds of extra-chance event that ExtraChanceEvent can carry.
 */
package com.drabenex.preguntados.extrachance.core.domain.event;

public enum ExtraChanceEventType {
    PurchaseSuccessful,
    PopupShown,
    AdButtonClicked,
    NotUsed
}
