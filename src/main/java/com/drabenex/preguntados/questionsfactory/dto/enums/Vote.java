/*
 * Two-valued vote, positive or negative, with no neutral option.
 */
package com.drabenex.preguntados.questionsfactory.dto.enums;

public enum Vote {
    POSITIVE,
    NEGATIVE
}
