/*
 * Checked exception that MiniShop throws for empty products or a negative remaining time.
 */
package com.drabenex.preguntados.minishop.v1.core.domain.exceptions;

public final class InvalidMiniShopException extends Exception {
}
