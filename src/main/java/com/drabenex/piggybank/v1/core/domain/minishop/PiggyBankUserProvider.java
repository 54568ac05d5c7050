/*
 * Supplies a piggy bank user's id as a long.
 */
package com.drabenex.piggybank.v1.core.domain.minishop;

public interface PiggyBankUserProvider {

    long getId();

}
