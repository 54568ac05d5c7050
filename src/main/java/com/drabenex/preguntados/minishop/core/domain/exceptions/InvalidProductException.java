/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package com.drabenex.preguntados.minishop.core.domain.exceptions;

public final class InvalidProductException extends Exception {
}
