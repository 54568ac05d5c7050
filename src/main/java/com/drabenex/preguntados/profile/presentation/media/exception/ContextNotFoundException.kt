/*
 * Exception with a fixed message for a lost activity reference; it takes no cause.
 */
package com.drabenex.preguntados.profile.presentation.media.exception

class ContextNotFoundException : Exception("The reference to the activity was lost")
