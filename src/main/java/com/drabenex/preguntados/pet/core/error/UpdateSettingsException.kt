/*
 * Unchecked exception for a failed settings update; it carries no message.
 */
package com.drabenex.preguntados.pet.core.error

class UpdateSettingsException : RuntimeException()
