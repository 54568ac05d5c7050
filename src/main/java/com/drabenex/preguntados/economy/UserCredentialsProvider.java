/*
 * Supplies the numeric id of the current user to the economy code.
 */
package com.drabenex.preguntados.economy;

public interface UserCredentialsProvider {

    long getUserId();
}
