/*
 * Checked exception that Product throws for an empty id, no items or an out-of-range discount.
 */
package com.drabenex.preguntados.minishop.v1.core.domain.exceptions;

public final class InvalidProductException extends Exception {
}
