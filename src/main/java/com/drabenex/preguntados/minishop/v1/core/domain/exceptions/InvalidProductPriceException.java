/*
 * Checked exception that Product throws for a negative normalized or localized price.
 */
package com.drabenex.preguntados.minishop.v1.core.domain.exceptions;

public final class InvalidProductPriceException extends Exception {
}
