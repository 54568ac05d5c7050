/*
 * Unchecked exception with no message or cause, adding no members.
 */
package com.drabenex.preguntados.noads.core.error

class NoAdsStatusNotFoundException : RuntimeException()
