/*
 * Gives a user id as a primitive long, which cannot be null.
 */
package com.drabenex.preguntados.minishop.v8.core.domain;

public interface UserProvider {
    long getId();
}
