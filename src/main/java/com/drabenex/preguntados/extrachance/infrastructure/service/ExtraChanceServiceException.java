/*
 * Error raised by the service when the client's Maybe completes empty.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

public final class ExtraChanceServiceException extends Throwable {
}
