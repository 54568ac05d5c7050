/*
 * Unchecked exception for a failed level up; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class LevelUpException : RuntimeException()
