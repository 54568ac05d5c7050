/*
 * Supplies the numeric identifier of the current user to economy code.
 */
package com.drabenex.preguntados.economy

interface UserCredentialsProvider {
    val userId: Long
}
