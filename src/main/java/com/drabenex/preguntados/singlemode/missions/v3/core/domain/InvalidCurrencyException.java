/*
 * Checked error for currency problems, since it extends Throwable directly.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.domain;

public final class InvalidCurrencyException extends Throwable {}
