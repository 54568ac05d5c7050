/*
 * Declares a final class that has no fields or methods.
 */
package com.drabenex.preguntados.invites.infrastructure.service;

public final class UserNameProviderKt {
}
