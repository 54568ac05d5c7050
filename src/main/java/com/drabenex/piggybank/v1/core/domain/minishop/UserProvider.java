/*
 * Supplies a user's numeric id as a long.
 */
package com.drabenex.piggybank.v1.core.domain.minishop;

public interface UserProvider {
    long getId();
}
