/*
 * Holds the version value that both account endpoints send as a header.
 */
package com.drabenex.preguntados.trivialive.v3.account.infraestructure.api;

public final class AccountClientKt {
    public static final String apiVersion = "3";
}
