/*
 * Checked exception that ProductItem throws, without declaring it, for a negative amount.
 */
package com.drabenex.preguntados.minishop.v1.core.domain.exceptions;

public final class InvalidProductItemException extends Exception {
}
