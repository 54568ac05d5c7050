/*
 * Gives minishop code a user's id as a long.
 */
package com.drabenex.preguntados.minishop.core.domain;

public interface UserProvider {
    long getId();
}
