/*
 * A checked exception type with no fields or message that extends Throwable directly.
 */
package com.drabenex.preguntados.triviathon.missions.core.domain;

public final class InvalidCurrencyException extends Throwable {
}
