/*
 * Unchecked error for tournament responses holding an unrecognised enum name.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure;

public final class InvalidTournamentException extends RuntimeException {
}
