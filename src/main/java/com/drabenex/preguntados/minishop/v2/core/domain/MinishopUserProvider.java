/*
 * Supplies the current user's numeric id as a long.
 */
package com.drabenex.preguntados.minishop.v2.core.domain;

public interface MinishopUserProvider {
    long getId();
}
