/*
 * Unchecked exception without a message, thrown when no last played battleground has been saved.
 */
package com.drabenex.preguntados.battlegrounds.util.preferences;

public class LastBattlegroundPlayedNotFoundException extends RuntimeException {
}
