/*
 * Error for a response that cannot be mapped, such as an unknown category.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

public final class NonValidExtraChanceException extends Throwable {
}
