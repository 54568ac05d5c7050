/*
 * Checked exception type with no extra state, since it extends Throwable directly.
 */
package com.drabenex.preguntados.extrachance.core.domain.exception;

public final class InvalidExtraChanceException extends Throwable { };
