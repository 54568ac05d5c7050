/*
 * An unchecked exception carrying no details; callers can tell it apart only by its class.
 */
package com.drabenex.preguntados.survivalarena.core.error

class AwardsNotFoundException : RuntimeException()
