/*
 * Enumerates five share types: question, end of match, profile, achievement and duel mode.
 */
package com.drabenex.preguntados.sharing;

public enum ShareType {
    QUESTION,
    END_MATCH,
    PROFILE,
    ACHIEVEMENT,
    DUEL_MODE
}
