/*
 * Exception with a fixed message for an unsuccessful activity result; it takes no cause.
 */
package com.drabenex.preguntados.profile.presentation.media.exception

class ResultNotSuccessException : Exception("The activity result was not successful")
