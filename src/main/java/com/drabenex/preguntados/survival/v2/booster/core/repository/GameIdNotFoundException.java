/*
 * Unchecked error raised when no usable numeric game id exists.
 */
package com.drabenex.preguntados.survival.v2.booster.core.repository;

public final class GameIdNotFoundException extends RuntimeException {

}
