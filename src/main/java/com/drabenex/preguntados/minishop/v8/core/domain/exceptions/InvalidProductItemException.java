/*
 * Checked exception holding no state; every thrower must declare it.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.exceptions;

public final class InvalidProductItemException extends Exception {
}
