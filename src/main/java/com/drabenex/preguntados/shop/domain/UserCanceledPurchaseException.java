/*
 * Memberless final Throwable subclass; being a checked type, it must be declared or caught
 * wherever it is thrown.
 */
package com.drabenex.preguntados.shop.domain;

public final class UserCanceledPurchaseException extends Throwable {
}
