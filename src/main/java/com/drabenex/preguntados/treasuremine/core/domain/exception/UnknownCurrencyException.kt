/*
 * Throwable subclass with no message or cause, so callers can tell it apart only by its type.
 */
package com.drabenex.preguntados.treasuremine.core.domain.exception

class UnknownCurrencyException: Throwable()
