/*
 * Lists the four kinds of second chance event that a SecondChanceEvent can carry.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.event;

public enum SecondChanceEventType {
    PURCHASE_SUCCESSFUL,
    SHOWED_POPUP,
    AD_BUTTON_CLICKED,
    NOT_USED
}
