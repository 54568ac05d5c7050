/*
 * Checked exception with no message or cause, for an invalid product item.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.exceptions;

public final class InvalidProductItemException extends Exception {

}
