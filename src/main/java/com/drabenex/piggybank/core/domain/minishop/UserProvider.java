/*
 * Supplies a user identifier, as a long, through a single method.
 */
package com.drabenex.piggybank.core.domain.minishop;

public interface UserProvider {

    long getId();
}
