/*
 * Checked exception type with no fields or message, since it extends Throwable directly.
 */
package com.drabenex.preguntados.extrachance.core.domain.exception;

public final class NotEnoughExtraChancesException extends Throwable {
}
