/*
 * Checked exception with no message; callers tell it apart by type.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.exceptions;

public final class InvalidProductException extends Exception {
}
