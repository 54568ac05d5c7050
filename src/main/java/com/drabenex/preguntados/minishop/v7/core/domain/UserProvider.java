/*
 * Supplies a user id as a primitive long, so never null.
 */
package com.drabenex.preguntados.minishop.v7.core.domain;

public interface UserProvider {
    long getId();
}
