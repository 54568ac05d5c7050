/*
 * Declares one method that returns a user id as a long.
 */
package com.drabenex.preguntados.minishop.v1.core.domain;

public interface MiniShopUserProvider {

    long getId();
}
